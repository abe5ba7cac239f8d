/*
 * Plain record of a type plus source, destination and per-step increment coordinates.
 */
package garvevo;

public class powerAnim  {

	int type;
	
	int srcX;
	int srcY;
	
	int destX;
	int destY;
	
	int incX;
	int incY;
	
	powerAnim(){
	}
}
