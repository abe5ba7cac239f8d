/*
 * Plain data record of three flags and one int, with no behaviour.
 */
package garvevo;

public class enemy_tileset
{
boolean hide;
boolean over;
int value;
boolean add;
}
