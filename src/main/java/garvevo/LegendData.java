/*
 * Builds a fixed table of enemy records for one level and then hands the records out one row at a
 * time. init clears every row to -1 and runs one of the loadData_N methods, which call addEnemy to
 * append rows at enemyIndex; init then rewinds enemyIndex to 0. After that the same enemyIndex
 * field is the read cursor: isMoreEnemy tests the row under it, and getNextEnemy returns that row
 * and advances. Positions and many travel distances are tile counts scaled by TW and TH, both 20,
 * so the stored values are pixels.
 */
package garvevo;

public class LegendData {
//each enemy stores [enemy type] [xpos] [ypos] [id] [xmove] [ymove] [0] [direction] [cannonID] [connectID]

int[][] enemyArr = new int[DConsts.NUM_OF_ENEMIES][10];
/**
 * This field is the write position while a level loads and the read position afterwards. Because
 * one field plays both roles, init must reset it after loading.
 */
int enemyIndex=0;
Base m_pBaseApp;
int X=-1, Y=-1;
int TW,TH; //Constants for the tile size (20)

/**
 * Appends one record at enemyIndex and advances it. The arguments are stored as given, with no
 * scaling, so callers pass values already multiplied by TW or TH. A connect ID that a caller
 * computes from enemyIndex sees its value before this call increments it.
 */
void addEnemy(int type, int x, int y, int x_move, int y_move, int connectId, int direction) {
	enemyArr[enemyIndex][DConsts.ENEMY_TYPE] = type; //type of enemy
	enemyArr[enemyIndex][DConsts.ENEMY_X] = x; // starting x position of enemy
	enemyArr[enemyIndex][DConsts.ENEMY_Y] = y; // starting y position of enemy
	enemyArr[enemyIndex][DConsts.ENEMY_INDEX] = enemyIndex; // ID of enemy (incremented for every enemy)
	enemyArr[enemyIndex][DConsts.ENEMY_HORZ_MOVE] = x_move; // X Travel distance
	enemyArr[enemyIndex][DConsts.ENEMY_VER_MOVE] = y_move; // Y travel distance
	enemyArr[enemyIndex][DConsts.ENEMY_OVER] = 0;
	// Direction 5 is stored as 2, so no row filled here ever holds 5 in its direction column. For
	// example, level 1's first enemy passes 5 and ends up with direction 2.
	if (direction == 5) {
		direction = 2;
	}
	enemyArr[enemyIndex][DConsts.ENEMY_DIRECTION] = direction; // Direction: where enemy should be facing
								 // from image arrays
	enemyArr[enemyIndex][DConsts.ENEMY_IS_COLLIDE] = 0; // Canonic ID
	enemyArr[enemyIndex][DConsts.ENEMY_CONNECT_ID] = connectId; // ID of connecting enemy (ie bomb)
	enemyIndex++;
	}

/**
 * Returns the row under the cursor and moves the cursor past it, or returns null once that row's
 * type is -1. The returned array is the table's own row, so changes the caller makes to it stay
 * until the next init.
 */
int[] getNextEnemy() {
	if (isMoreEnemy()) {
		enemyIndex++;
		return enemyArr[enemyIndex - 1];
	}
	return null;
}

/**
 * The parameter hides the field, so this looks up the given index without moving the cursor.
 * addEnemy stores each row's own index in its ID column, so a loaded row is returned, while a row
 * left at -1 by init fails the test and gives null.
 */
int[] getCurrentEnemy(int enemyIndex) {
	if (enemyIndex == enemyArr[enemyIndex][DConsts.ENEMY_INDEX]) {
		return enemyArr[enemyIndex];
	}
	return null;
}

/**
 * Must run before isMoreEnemy or getNextEnemy. Until it does, rows hold Java's default 0 instead
 * of -1, so the end marker is missing.
 */
void init(int level) {
	// Rewinding here makes the loader write from row 0.
	enemyIndex = 0;
	int i=0, j=0;
	// Clearing every row, not just the used ones, stops a shorter level from inheriting rows of a
	// longer level loaded earlier. The inner bound of 10 matches the row width in the declaration.
	for (i = 0; i < DConsts.NUM_OF_ENEMIES; i++) {
		for (j = 0; j < 10; j++) {
			enemyArr[i][j] = -1;
		}
	}
	// A level outside 1 to 5 loads nothing, which leaves row 0's type at -1, so isMoreEnemy is
	// false at once.
	switch(level) {
        case 1:
            loadData_1(level);
            break;
        case 2:
        	loadData_2(level);
            break;
        case 3:
        	loadData_3(level);
            break;
        case 4:
        	loadData_4(level);
            break;
        case 5:
        	loadData_5(level);
            break;
	}
	
  // The loader left the cursor one past the last record; resetting it makes it the read cursor for
  // getNextEnemy.
  enemyIndex = 0;
}

/**
 * Reads the type column at the cursor and compares it with the -1 sentinel that init writes.
 */
boolean isMoreEnemy() {
	if (enemyArr[enemyIndex][DConsts.ENEMY_TYPE] != -1) {
		return true;
	}
	return false;
}

/**
 * Stores the Base reference and sets the tile size that every loader multiplies by. The table
 * stays unloaded until init is called.
 */
LegendData(Base base) {
		m_pBaseApp=base;
		TW=20;
		TH=20;
	}

void loadData_1(int level) {
    // Coordinates are tile counts times 20, so this first enemy starts at x 620, y 40 with a
    // vertical travel of 60, and its direction 5 is stored as 2.
    addEnemy(15, TW * 31, TH * 2, 0, 3*TH , -1, 5);
    addEnemy(17, TW * 40, TH * 4, 7*TW, 0 , -1, 1);
    addEnemy(15, TW * 56, TH * 3, 6*TH, 0 , -1, 1);
    addEnemy(17, TW * 70, TH * 2, 5*TW, 0, -1, 1);
    addEnemy(15, TW * 84, TH * 4, 0, 3*TH, -1, 5);

    addEnemy(17, TW * 100, TH * 8, 9*TW, 0, -1, 3);
    addEnemy(17, TW * 137, TH * 4, 8*TW, 0, -1, 3);

    // Each level's list ends with one type 21 record.
    addEnemy(21, TW * 167, TH * 4, 0, 0, -1, 3);
    }

void loadData_2(int level) {
	    addEnemy(15, TW * 38, TH * 11, 0, 3*TH , -1, 5);
	    addEnemy(17, TW * 59, TH * 10, 8*TW, 0 , -1, 1);
	    addEnemy(17, TW * 60, TH * 17, 8*TW, 0 , -1, 1);
	    // Connect IDs that are literal numbers rather than derived from enemyIndex are shared by
	    // neighbouring records. Here the type 9 and type 18 records both carry 2, which groups
	    // them by that equal value.
	    addEnemy(9, TW * 79, TH * 15, 0, 0, 2, 3);
	    addEnemy(18, TW * 85, TH * 14, 0, 0, 2, 3);
	    addEnemy(16, TW * 93, TH * 12, 0, TH *4 , -1, 5);
	    addEnemy(15, TW * 114, TH * 12, 0, 3*TH , -1, 5);
	    addEnemy(16, TW * 124, TH * 14, 0, 3*TH , -1, 0);
	   
	    addEnemy(17, TW * 140, TH * 17, 8*TW, 0 , -1, 1);
	    addEnemy(16, TW * 141, TH * 10, 4*TW, 0 , -1, 1);

	    addEnemy(16, TW * 159, TH * 5, 7*TW, 0 , -1, 1);
	    addEnemy(16, TW * 168, TH * 14, 0, 3*TH , -1, 5);
	    addEnemy(16, TW * 180, TH * 16, 0, 2*TH , -1, 5);

	    addEnemy(15, TW * 181, TH * 3, 0, 3*TH , -1, 5);
	    addEnemy(9, TW * 193, TH * 8, 0, 0, 3, 3);
	    addEnemy(18, TW * 199, TH * 7, 0, 0, 3, 3);
	    addEnemy(9, TW * 193, TH * 17, 0, 0, 4, 3);
	    addEnemy(18, TW * 199, TH * 16, 0, 0, 4, 3);

	    addEnemy(21, TW * 229, TH * 13, 0, 0, -1, 3);

	}

void loadData_3(int level) {
	    addEnemy(3, TW * 127, TH * 10, 0, 0, -1, 3);
	    // TH * 5 - TH/2 places the enemy half a tile higher: 100 - 10 = 90.
	    addEnemy(10, TW * 81, TH * 5 - TH/2, 0, 0, -1, 3);
	    addEnemy(10, TW * 129, TH * 7 - TH/2, 0, 0, -1, 3);
     // enemyIndex is read before addEnemy increments it, so enemyIndex + 1 names the row the next
     // call will fill. Three records come before this one, so it is row 3 and links to 4, and the
     // chain runs row by row through the type 6 group. The move values here are small numbers not
     // scaled by TW.
     addEnemy(6, TW * 8, TH * 4, 16, 1, enemyIndex + 1, 5);
     addEnemy(6, TW * 10, TH * 4, 14, 0, enemyIndex + 1, 5);
     addEnemy(6, TW * 12, TH * 4, 12, 0, enemyIndex + 1, 5);
     addEnemy(6, TW * 14, TH * 4, 10, 0, enemyIndex + 1, 5);
     addEnemy(6, TW * 16, TH * 4, 8, 0, enemyIndex + 1, 5);
     addEnemy(6, TW * 18, TH * 4, 6, 0, enemyIndex + 1, 5);
     addEnemy(6, TW * 20, TH * 4, 4, 0, enemyIndex + 1, 5);
     // The last link passes enemyIndex itself, so row 10 points to its own index instead of -1.
     addEnemy(6, TW * 22, TH * 4, 2, 0, enemyIndex, 5);

     addEnemy(9, TW * 32, TH * 5, 0, 0, 9, 5);
     addEnemy(9, TW * 34, TH * 5, 0, 0, 9, 5);

     // TH/2 is 10, so y is 60 + 10 = 70.
     addEnemy(12, TW * 54, TH *3 + TH/2, 0, TH * 3, -1, 5);
     addEnemy(12, TW * 59, TH *3 + TH/2, 0, TH * 3, -1, 5);
     addEnemy(12, TW * 64, TH *3 + TH/2, 0, TH * 3, -1, 5);
     addEnemy(12, TW * 69, TH *3 + TH/2, 0, TH * 3, -1, 5);

     addEnemy(15, TW * 79, TH *5, 0, TH * 3, -1, 5);

     addEnemy(9, TW * 96, TH * 10, 0, 0, 10, 5);
     addEnemy(1, TW * 100, TH * 11, 11, 0, 10, 4);
    
     addEnemy(2, TW * 115, TH * 11, 2, 0, -1, 3);
     addEnemy(2, TW * 119, TH * 11, 1, 0, -1, 3);
     addEnemy(2, TW * 123, TH * 11, 0, 0, -1, 3);
     
     addEnemy(2, TW * 205, TH * 27, 2, 0, -1, 3);
     addEnemy(2, TW * 209, TH * 27, 1, 0, -1, 3);
     addEnemy(2, TW * 213, TH * 27, 2, 0, -1, 3);
     addEnemy(2, TW * 217, TH * 27, 1, 0, -1, 3);
     addEnemy(2, TW * 221, TH * 27, 0, 0, -1, 3);

     
     addEnemy(9, TW * 178, TH * 6, 0, 0, 11, 3);
     addEnemy(18, TW * 184, TH * 4, 0, 0, 11, 3);
     addEnemy(9, TW * 185, TH * 6, 0, 0, 12, 3);
     addEnemy(18, TW * 191, TH * 4, 0, 0, 12, 3);

     // TH/3 is integer division, 20 / 3 = 6, so y becomes 200 - 6 = 194. The horizontal travel is
     // scaled by TH, but since TW and TH are both 20 it is still 60.
     addEnemy(12, TW * 195, TH * 10 - TH/3, TH * 3, 0, -1, 1);
     addEnemy(12, TW * 196 + TW/3, TH * 14 - TH/3, TH * 3, 0, -1, 3);
     addEnemy(12, TW * 195, TH * 18 - TH/3, TH * 3, 0, -1, 1);

     addEnemy(15, TW * 148, TH * 4, 0, TH * 3, -1, 5);
     addEnemy(15, TW * 166, TH * 26, 0, TH * 3, -1, 5);

     addEnemy(16, TW * 137, TH * 16, 4*TW, 0, -1, 1);
     addEnemy(16, TW * 137, TH * 24, 4*TW, 0, -1, 1);
     addEnemy(16, TW * 140, TH * 20, 4*TW, 0, -1, 1);

     addEnemy(16, TW * 155, TH * 4, 0, TH * 3, -1, 5);
     addEnemy(16, TW * 161, TH * 2, 0, TH * 3, -1, 5);
     addEnemy(16, TW * 182, TH * 21, 4*TW, 0, -1, 1);

	    addEnemy(21, TW * 266, TH * 25, 0, 0, -1, 3);


	}

void loadData_4(int level) {
	addEnemy(10, TW * 49, TH * 39 - TH/2, 0, 0, -1, 3);
	addEnemy(10, TW * 57, TH * 39 - TH/2, 0, 0, -1, 3);

	addEnemy(10, TW * 162 + TW/2, TH * 23 - TH/2, 0, 0, -1, 3);
	addEnemy(10, TW * 171 + TW/2, TH * 23 - TH/2, 0, 0, -1, 3);
	addEnemy(10, TW * 180 + TW/2, TH * 23 - TH/2, 0, 0, -1, 3);

	addEnemy(15, TW * 60, TH * 28, 4*TW, 0, -1, 1);
	
	addEnemy(16, TW * 65, TH * 33, 0, 6*TH, -1, 5);
	
	// TW/6 truncates to 3, giving a vertical move of 3 pixels.
	addEnemy(20, TW * 78, TH * 21+TH/3, 10*TW, TW/6, -1, 3);

	addEnemy(16, TW * 90, TH * 21, 0, 3*TH, -1, 5);
	
	addEnemy(15, TW * 104, TH * 20, 0, 4*TW, -1, 5);
	
	addEnemy(20, TW * 130, TH * 25+TH/3, 10*TW, TW/6, -1, 3);

	addEnemy(4, TW * 135, TH * 27, 0, 0, 2, 3);
	
	addEnemy(5, TW * 142, TH * 21, 14, 6, 2, 5);

	addEnemy(15, TW * 145, TH * 20, 8*TW, 0, -1, 1);
	addEnemy(15, TW * 145, TH * 26, 8*TW, 0, -1, 1);
	
	addEnemy(9, TW * 162, TH * 20, 0, 0, 3, 3);
	addEnemy(18, TW * 169, TH * 17, 0, 0, 3, 3);

	addEnemy(17, TW * 183, TH * 20, 8*TW, 0, -1, 3);
	addEnemy(15, TW * 189, TH * 17, 0, 4*TW, -1, 5);
	addEnemy(20, TW * 193, TH * 25+TH/3, 7*TW, TW/6, -1, 3);
	addEnemy(16, TW * 195, TH * 20, 0, 3*TH, -1, 0);
	addEnemy(15, TW * 200, TH * 26, 8*TW, 0, -1, 1);

	addEnemy(12, TW * 204, TH * 23+TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 208, TH * 23+TH/2, 0, 3*TH, -1, 5);
	// Each type 11 and type 14 pair links both ways. Here the 11 record is row 24 and gets 25; the
	// 14 record, at row 25, gets enemyIndex - 1, which is 24.
	addEnemy(11, TW * 210, TH * 30, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 210, TH * 29, 2*TW, 4*TH, enemyIndex - 1, 5);
	addEnemy(12, TW * 212, TH * 23+TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 216, TH * 23+TH/2, 0, 3*TH, -1, 5);
	addEnemy(20, TW * 216, TH * 19+TH/3, 10*TW, TW/6, -1, 3);
	addEnemy(11, TW * 219, TH * 30, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 219, TH * 29, 2*TW, 4*TH, enemyIndex - 1, 5);
	
	addEnemy(15, TW * 250, TH * 20, 0, 4*TH, -1, 5);
	addEnemy(16, TW * 258, TH * 20, 0, 3*TH, -1, 5);
	addEnemy(15, TW * 290, TH * 22, 0, 4*TW, -1, 5);
	addEnemy(20, TW * 280, TH * 21+TH/3, 10*TW, TW/6, -1, 3);
	addEnemy(11, TW * 302, TH * 30, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 302, TH * 29, 1*TW, 4*TH, enemyIndex - 1, 5);
	
	addEnemy(12, TW * 305, TH * 5 - TH/3, 1*TH, 0, -1, 1);
	addEnemy(12, TW * 305, TH * 13 - TH/3, 1*TH, 0, -1, 1);
	addEnemy(12, TW * 305, TH * 17 - TH/3, 1*TH, 0, -1, 1);
	addEnemy(12, TW * 308 + TW/3, TH * 11 - TH/3, 1*TH, 0, -1, 3);
	addEnemy(12, TW * 308 + TW/3, TH * 15 - TH/3, 1*TH, 0, -1, 3);
	addEnemy(12, TW * 308 + TW/3, TH * 19 - TH/3, 1*TH, 0, -1, 3);
	
	addEnemy(3, TW * 101, TH * 22, 0, 0, -1, 3);
	addEnemy(3, TW * 205, TH * 20, 0, 0, -1, 3);
	addEnemy(3, TW * 198, TH * 26, 0, 0, -1, 3);

	addEnemy(21, TW * 325, TH * 5, 0, 0, -1, 3);

	}

void loadData_5(int level) {
	addEnemy(10, TW * 408 + TW/2, TH * 7 - TH/2, 0, 0, -1, 3);
	addEnemy(10, TW * 417 + TW/2, TH * 7 - TH/2, 0, 0, -1, 3);
	addEnemy(10, TW * 426 + TW/2, TH * 7 - TH/2, 0, 0, -1, 3);
	
	addEnemy(9, TW * 16 - TW/3, TH * 33, 0, 0, 1, 3);
	// Each type 9 record and the type 1 record after it share a literal connect ID, from 1 through
	// 4.
	addEnemy(1, TW * 15, TH * 34, 9, 0, 1, 1);
	addEnemy(9, TW * 29, TH * 32, 0, 0, 2, 3);
	addEnemy(1, TW * 28, TH * 33, 9, 0, 2, 1);
	addEnemy(9, TW * 37, TH * 32, 0, 0, 3, 3);
	addEnemy(1, TW * 40, TH * 32, 16, 0, 3, 4);
	addEnemy(9, TW * 53, TH * 36, 0, 0, 4, 3);
	addEnemy(1, TW * 56, TH * 36, 20, 0, 4, 4);
	
	// In level 5, chains end with -1 in the last link instead of a self index. Only the first
	// record of each chain carries a y move of 1.
	addEnemy(7, TW * 119, TH * 39, 5, 1, enemyIndex + 1, 5);
	addEnemy(7, TW * 120, TH * 39, 4, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 121, TH * 39, 3, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 122, TH * 39, 2, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 123, TH * 39, 1, 0, -1, 5);
	
	addEnemy(7, TW * 126, TH * 38, 4, 1, enemyIndex + 1, 5);
	addEnemy(7, TW * 127, TH * 38, 3, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 128, TH * 38, 2, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 129, TH * 38, 1, 0, -1, 5);
	
	addEnemy(7, TW * 132, TH * 37, 4, 1, enemyIndex + 1, 5);
	addEnemy(7, TW * 133, TH * 37, 3, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 134, TH * 37, 2, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 135, TH * 37, 1, 0, -1, 5);
	
	addEnemy(7, TW * 138, TH * 36, 8, 1, enemyIndex + 1, 5);
	addEnemy(7, TW * 139, TH * 36, 7, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 140, TH * 36, 6, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 141, TH * 36, 5, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 142, TH * 36, 4, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 143, TH * 36, 3, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 144, TH * 36, 2, 0, enemyIndex + 1, 5);
	addEnemy(7, TW * 145, TH * 36, 1, 0, -1, 5);

	addEnemy(2, TW * 316, TH * 10, 2, 0, -1, 3);
	addEnemy(2, TW * 322, TH * 11, 1, 0, -1, 3);
	addEnemy(2, TW * 328, TH * 12, 0, 0, -1, 3);
	addEnemy(2, TW * 334, TH * 13, 1, 0, -1, 3);

	addEnemy(4, TW * 437, TH * 11, 0, 0, 5, 3);
	addEnemy(5, TW * 444, TH * 7, 11, 3, 5, 5);

	addEnemy(4, TW * 491, TH * 8, 0, 0, 6, 3);
	// Each group of type 4, 12 and 8 records shares one literal connect ID, 6 through 9. Each
	// group is shifted 12 tiles to the right of the one before.
	addEnemy(12, TW * 495 + TW/3, TH * 6 - TH/3, 3*TH, 3*TH, 6, 3);
	addEnemy(8, TW * 496, TH * 1, 0, 3*TH, 6, 0);

	addEnemy(4, TW * 503, TH * 8, 0, 0, 7, 3);
	addEnemy(12, TW * 507 + TW/3, TH * 6 - TH/3, 3*TH, 3*TH, 7, 3);
	addEnemy(8, TW * 508, TH * 1, 0, 3*TH, 7, 0);

	addEnemy(4, TW * 515, TH * 8, 0, 0, 8, 3);
	addEnemy(12, TW * 519 + TW/3, TH * 6 - TH/3, 3*TH, 3*TH, 8, 3);
	addEnemy(8, TW * 520, TH * 1, 0, 3*TH, 8, 0);

	addEnemy(4, TW * 527, TH * 8, 0, 0, 9, 3);
	addEnemy(12, TW * 531 + TW/3, TH * 6 - TH/3, 3*TH, 3*TH, 9, 3);
	addEnemy(8, TW * 532, TH * 1, 0, 3*TH, 9, 0);

	addEnemy(15, TW * 45, TH * 36, 6*TW, 0, -1, 1);
	addEnemy(15, TW * 220, TH * 15, 0, 4*TW, -1, 5);
	addEnemy(15, TW * 244, TH * 12, 0, 4*TW, -1, 5);
	addEnemy(15, TW * 424, TH * 7, 0, 4*TW, -1, 5);

	addEnemy(16, TW * 68, TH * 32, 0, 4*TW, -1, 0);
	addEnemy(16, TW * 294, TH * 12, 4*TW, 0, -1, 1);
	addEnemy(16, TW * 302, TH * 4, 4*TW, 0, -1, 3);
	addEnemy(16, TW * 302, TH * 9, 4*TW, 0, -1, 3);
	addEnemy(16, TW * 302, TH * 15, 4*TW, 0, -1, 3);
	addEnemy(16, TW * 478, TH * 4, 0, 4*TW, -1, 5);
	addEnemy(16, TW * 483, TH * 4, 0, 4*TW, -1, 5);
	addEnemy(17, TW * 104, TH * 38, 10*TW, 0, -1, 1);
	addEnemy(17, TW * 257, TH * 21, 10*TW, 0, -1, 1);

	addEnemy(9, TW * 185, TH * 15, 0, 0, 10, 3);
	addEnemy(18, TW * 192, TH * 13, 0, 0, 10, 3);
	addEnemy(9, TW * 360, TH * 13, 0, 0, 11, 3);
	addEnemy(18, TW * 366, TH * 11, 0, 0, 11, 3);
	addEnemy(9, TW * 370, TH * 13, 0, 0, 12, 3);
	addEnemy(18, TW * 376, TH * 11, 0, 0, 12, 3);
	addEnemy(9, TW * 462, TH * 8, 0, 0, 13, 3);
	addEnemy(18, TW * 468, TH * 7, 0, 0, 13, 3);

	addEnemy(11, TW * 347, TH * 18, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 347, TH * 17, 2*TW, 4*TH, enemyIndex - 1, 5);
	addEnemy(11, TW * 288, TH * 9, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 288, TH * 8, 2*TW, 4*TH, enemyIndex - 1, 5);
	addEnemy(11, TW * 280, TH * 9, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 280, TH * 8, 2*TW, 4*TH, enemyIndex - 1, 5);
	addEnemy(11, TW * 272, TH * 9, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 272, TH * 8, 2*TW, 4*TH, enemyIndex - 1, 5);
	addEnemy(11, TW * 283, TH * 24, 0, 0, enemyIndex + 1, 3);
	addEnemy(14, TW * 283, TH * 23, 2*TW, 4*TH, enemyIndex - 1, 5);

	
	// The type 19 and type 13 pairs share the IDs 14 to 16. The + TW/2 puts the 13 record half a
	// tile left of the 19's x: 1830 against 1840.
	addEnemy(19, TW * 92, TH * 35 - TH/2, 10*TW, 0, 14, 3);
	addEnemy(13, TW * 91 + TW/2, TH * 35, 12*TW, 2*TW, 14, 3);
	addEnemy(19, TW * 208, TH * 13 - TH/2, 10*TW, 0, 15, 3);
	addEnemy(13, TW * 207 + TW/2, TH * 13, 12*TW, 2*TW, 15, 3);
	addEnemy(19, TW * 232, TH * 15 - TH/2, 10*TW, 0, 16, 3);
	addEnemy(13, TW * 231 + TW/2, TH * 15, 12*TW, 2*TW, 16, 3);

	addEnemy(12, TW * 27, TH * 29 + TH/2, 0, 3*TH, -1, 5);

	addEnemy(12, TW * 145 + TW/3, TH * 20 - TH/3, 3*TH, 0, -1, 3);
	addEnemy(12, TW * 145 + TW/3, TH * 25 - TH/3, 3*TH, 0, -1, 3);
	addEnemy(12, TW * 145 + TW/3, TH * 30 - TH/3, 3*TH, 0, -1, 3);

	addEnemy(12, TW * 160, TH * 14 + TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 166, TH * 14 + TH/2, 0, 3*TH, -1, 5);


	addEnemy(12, TW * 227 + TW/3, TH * 17 - TH/3, TH+TH/2, 0, -1, 3);
	addEnemy(12, TW * 243, TH * 17 + TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 247, TH * 17 + TH/2, 0, 3*TH, -1, 5);

	addEnemy(12, TW * 249, TH * 7 - TH/3, 3*TH, 0, -1, 1);
	addEnemy(12, TW * 249, TH * 11 - TH/3, 3*TH, 0, -1, 1);

	addEnemy(12, TW * 283, TH * 15 + TH/2, 0, 3*TH, -1, 5);



	addEnemy(12, TW * 385 + TW/3, TH * 12 - TH/3, 3*TH, 0, -1, 3);
	addEnemy(12, TW * 396, TH * 7 + TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 400, TH * 7 + TH/2, 0, 3*TH, -1, 5);
	addEnemy(12, TW * 456, TH * 5 + TH/2, 0, 3*TH, -1, 5);

	addEnemy(3, TW * 147, TH * 17, 0, 0, -1, 3);
	addEnemy(3, TW * 252, TH * 6, 0, 0, -1, 3);
	addEnemy(3, TW * 252, TH * 21, 0, 0, -1, 3);
	addEnemy(3, TW * 387, TH * 10, 0, 0, -1, 3);

    // The closing type 21 record starts at x 545 * 20 = 10900.
    addEnemy(21, TW * 545, TH * 6, 0, 0, -1, 3);

	}
}
