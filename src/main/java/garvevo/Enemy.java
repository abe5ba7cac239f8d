/*
 * Base enemy whose update, paint and collision hooks are empty. Its lasting state is kept in row
 * `index` of the shared m_pLegendData.enemyArr table. Over and collide flags are written to that
 * row and can spread to other rows linked through the connect-id column, so one call can change
 * several enemies.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;

// Columns of enemyArr: 0 type, 6 over flag, 7 direction, 8 collide flag, 9 connect id (-1 = none)
public class Enemy
{
	Base m_pBaseApp;
	int width,height;
	int x,y;
	 boolean Enemy_over;
	 boolean Enemy_collide;
	 int connect_Id;
	boolean iscollideWithfire;
	int type;
	int type1;
	int pivotX,pivotY;
	int xMove;
	int yMove;
	int index;
	int tick;
	int state,substate;
	int prevState;
	int direction;
	boolean buttoncollide;
	int showimage;
	boolean moveForward,moveUpward;
	/**
	 * index defaults to 0, so it must be set before any enemyArr accessor runs, or row 0 is read.
	 */
	Enemy(Base base)
	{
		m_pBaseApp=base;
		x = -1;
		y = -1;
		Enemy_over = false;
		tick = 0;
		state = 8;
		substate = 0;
		prevState = 2;
		direction = 1;
		type1 = 1;
	}
	void update(){
		}
	void paint(Graphics g){
		}
	void freeEnemyImages(){
	}
	/**
	 * Copies the row's direction into the field and returns it.
	 */
	int findDirection(){
		  
		this.direction=m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_DIRECTION];
		return this.direction;
	}
	 boolean isCollideWithRambo(int x1,int y1,int width1,int height1,int checkY)
  	 {
		 return false;
	 }
	 /**
	  * Values other than 0 or 1 leave Enemy_over as it was.
	  */
	 boolean isOver(){
		if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_OVER]==1){
			Enemy_over = true;
		}else if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_OVER]==0){
			Enemy_over = false;
		}
		return Enemy_over;
	}
	 void EnemyImages_null() {
		 
	}
	 /**
	  * Marks this row over, then every row with the same non -1 connect id. For example, rows 2
	  * and 5 with id 3 both become over.
	  */
	 void setEnemyOver(){
		  int i=0,id=-1;
		 m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_OVER] = 1;
		 if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID]!=-1){
			 id = m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID];
			 for(i=0;i<DConsts.NUM_OF_ENEMIES;i++){
				 if(m_pBaseApp.m_pLegendData.enemyArr[i][DConsts.ENEMY_CONNECT_ID]==id&&
						 m_pBaseApp.m_pLegendData.enemyArr[i][DConsts.ENEMY_CONNECT_ID]!=-1){ 
					 	m_pBaseApp.m_pLegendData.enemyArr[i][DConsts.ENEMY_OVER] = 1;
					
				 	}
			 	}
		 	}
	 	}
	 	/**
	 	 * Uses the parameter index, not the field. Types 1, 6, 7 and 18 mark only their own row.
	 	 * Types 4 and 9 mark every row sharing the connect id. Type 11 uses the connect id
	 	 * directly as a row index. Type 14 clears its own row and that linked row. Other types
	 	 * change nothing.
	 	 */
	 	void setEnemyCollide(int index){
		  
		  int i=0,id=-1;
		  
		  switch (m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_TYPE]) {
			case 1:
			case 6:
			case 7:{
				m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 1;
			  break;
			}
			case 4:
			case 9:{
				m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 1;
			  if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID]!=-1){
					 id = m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID];
					 for(i=0;i<DConsts.NUM_OF_ENEMIES;i++){
						 // The own row matches too, since it carries the same id.
						 if(m_pBaseApp.m_pLegendData.enemyArr[i][DConsts.ENEMY_CONNECT_ID]==id){ 
						 	m_pBaseApp.m_pLegendData.enemyArr[i][DConsts.ENEMY_IS_COLLIDE] = 1;
						
						 	}
					 	}
				 	}
			  break;
			}
			case 11:{
				m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 1;
			  if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID]!=-1){
					 id = m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID];
					 // The connect id must be a valid row index here, or the array access throws.
					 m_pBaseApp.m_pLegendData.enemyArr[id][DConsts.ENEMY_IS_COLLIDE] = 1;
					
				 	}
			  break;
			}
			case 14:
			{
				m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 0;
				if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID]!=-1){
					 id = m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID];
					 m_pBaseApp.m_pLegendData.enemyArr[id][DConsts.ENEMY_IS_COLLIDE] = 0;
					
				 	}
			  break;
			}
			case 18:{
				m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 1;
			  break;
			}
			default:
			  break;
			}
					
	}
	
	 /**
	  * Only the value 1 gives true; any other value gives false, unlike isOver.
	  */
	 boolean isEnemyCollide(){
		 boolean bRet = false;
		 if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE]==1){
				bRet = true;
			}else if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE]==0){
				bRet = false;
			}
			return bRet;
	}

	boolean isEnemyOver(){
		if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_OVER]==1){
			Enemy_over = true;
		}else if(m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_OVER]==0){
			Enemy_over = false;
		}
		return Enemy_over;
	}
	
}
