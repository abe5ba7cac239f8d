/*
 * Holds save-game progress and stores it as one record in the RMS store "saveData". compressToByte
 * and expandToVars write and read the fields in one fixed order, so the two must change together.
 * readParamsFromDB loads record 1, or, when the store is empty, installs defaults and writes them
 * back. saveParamsToDB sets dbFlag from the record count so insertData either adds the first
 * record or overwrites record 1. Storage and stream errors are swallowed.
 */
package garvevo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameRMS {
    
    /**
     * Not serialized, so it is kept only for the current run.
     */
    int unlock_level;
    
    boolean continue_enable;
    int upd_X;
    int upd_Y;
    boolean check[] = new boolean[5];
    int ScoreHard[] = new int[5];
    
    
    
    boolean firstTime;//is this first game play or not
    int savecoins;
    int powerPurchased[] = new int[5];
    int abilityUpgraded[] = new int[4];
    int levelsPurchased;
    boolean levelComplete;
    int characterUnlocked[] = new int[3];
    int LastCharacter;
    int	UseCountDeduct;

    
    /**
     * Loop counter shared by both serializers.
     */
    int i;
    boolean dbFlag;

    /**
     * Writes 100 bytes in total: 1+4+4, 5 booleans, 5 ints, 1+4, 5 ints, 4 ints, 4+1, 3 ints, 4+4.
     * Returns null if writing throws.
     */
    byte[] compressToByte () {
        ByteArrayOutputStream	out1;
        DataOutputStream	out;
        out1 = null;
        out = null;
        byte[]  arr = null;

        try {
            out1 = new ByteArrayOutputStream();
            out = new DataOutputStream(out1);
            
				out.writeBoolean(continue_enable);
                out.writeInt(upd_X);
                out.writeInt(upd_Y);
                
               for(i=0;i<check.length;i++)out.writeBoolean(check[i]);
               for(i=0;i<ScoreHard.length;i++)out.writeInt(ScoreHard[i]);
             
                out.writeBoolean(firstTime);
                out.writeInt(savecoins);
                for(i=0;i<powerPurchased.length;i++)out.writeInt(powerPurchased[i]);
                for(i=0;i<abilityUpgraded.length;i++)out.writeInt(abilityUpgraded[i]);
                out.writeInt(levelsPurchased);
                out.writeBoolean(levelComplete);
                for(i=0;i<characterUnlocked.length;i++)out.writeInt(characterUnlocked[i]);
                out.writeInt(LastCharacter);
                out.writeInt(UseCountDeduct);
            
            arr = out1.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                out.close();
            } catch (Exception e) {	}
            try {
                out1.close();
            } catch (Exception e) {
			}
        }
        return arr;
    }
    
    /**
     * Must read in exactly the write order, with the array lengths used when writing. If the
     * record is short, reading stops at the first failure; earlier fields keep the new values and
     * later ones keep their old values.
     */
    void expandToVars (byte[] arr)
	{
        DataInputStream in = null;
        
        try
		{
            in = new DataInputStream(new ByteArrayInputStream(arr));
          
					continue_enable = in.readBoolean();
                    upd_X=in.readInt();
                    upd_Y=in.readInt();
                  
                    for(i=0;i<check.length;i++)check[i] =in.readBoolean();
                    for(i=0;i<ScoreHard.length;i++)ScoreHard[i] =in.readInt();
					
					firstTime =in.readBoolean();
                    savecoins =in.readInt();
                    for(i=0;i<powerPurchased.length;i++)powerPurchased[i] =in.readInt();
                    for(i=0;i<abilityUpgraded.length;i++)abilityUpgraded[i] =in.readInt();
                    levelsPurchased =in.readInt();
                    levelComplete =in.readBoolean();
                    for(i=0;i<characterUnlocked.length;i++)characterUnlocked[i] =in.readInt();
					LastCharacter =in.readInt();
                    UseCountDeduct =in.readInt();
                     
        }catch(Exception e){

        }finally{
			try {
				in.close();
			}
			catch ( Exception e ) {
				
            }
        }
    }

    /**
     * Adds the record to an empty store, otherwise overwrites record i.
     */
    private void insertData(RecordStore db, byte[] arr, int i) {
        try {
            if (dbFlag){
                // In a fresh store the first added record gets id 1, which later reads and
                // overwrites target.
                db.addRecord(arr, 0, arr.length);
            }else{
                db.setRecord(i, arr, 0, arr.length);
            }
        } catch (RecordStoreNotFoundException e2){
  		} catch (Exception e1) {
        }
    }
	
	/**
	 * Opens the store, creating it if absent, and refreshes dbFlag without writing.
	 */
	public void saveSettings()
	{
		saveParamsToDB(false);
	}
	
	public void saveParamsToDB()
	{
		saveParamsToDB(true);
		
	}
	
    public void saveParamsToDB(boolean write)
	{
		try {
			RecordStore db = RecordStore.openRecordStore("saveData", true);
			int count = db.getNumRecords();
			if (count < 1) {
				dbFlag = true;
			} else {
				dbFlag = false;
			}
			
			if (write)
				insertData(db, compressToByte(), 1);

			db.closeRecordStore();
		} catch (Exception f) {
		}
    }

     /**
      * An empty store gets defaults written as its first record; otherwise record 1 is decoded
      * into the fields.
      */
     public void readParamsFromDB()
    {
    		try {
    			RecordStore db = RecordStore.openRecordStore("saveData", true);
    			int count = db.getNumRecords();
    			
             if(count < 1){//if not found it will GO TO DEFAULT PARAMETERS
							  
			 	// Closed before saveParamsToDB reopens it and sees zero records, so dbFlag makes
			 	// it add.
			 	db.closeRecordStore();
       		 initParam();
					  
			 	saveParamsToDB();
            	
            }else{
            	expandToVars(db.getRecord(1));
    			db.closeRecordStore();
            }
    			
    		} catch (Exception f) {
    		}
    }
    
/**
     * default param 使用默認值
     */
     public void defaultParam() {
		
		// Sets the four durations to 5 and save lives to 3. Fields not listed here, such as
		// ScoreHard and check, keep their current values.
		abilityUpgraded[DConsts.SHIELDDURATION]=5;
		abilityUpgraded[DConsts.HELMETDURATION]=5;
		abilityUpgraded[DConsts.MAGNETDURATION]=5;
		abilityUpgraded[DConsts.FLYGRABDURATION]=5;
		
		powerPurchased[DConsts.SHIELDPURCHASED]=0;
		powerPurchased[DConsts.HELMETPURCHASED]=0;
		powerPurchased[DConsts.MAGNETPURCHASED]=0;
		powerPurchased[DConsts.SAVELIVES]=3;
		powerPurchased[DConsts.DOUBLERPURCHASED]=0;
		
		firstTime=true;
		
		
		levelsPurchased=0;
		unlock_level = 0;
		savecoins=0;
		
		
    }

    /**
     * initParam 初始化
     */
	public void initParam() {
        
          defaultParam();
    }
	
	
public void setLevel(int level)
	{
	}
	
}
