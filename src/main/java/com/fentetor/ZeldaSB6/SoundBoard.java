/*
 * A single-screen soundboard activity in which twelve image buttons each play a bundled raw audio
 * clip on tap; a long press offers to copy that clip to external storage and make it the device's
 * default ringtone or notification sound. onCreate fills two maps keyed by the button tags 1 to
 * 12: one maps to raw resource ids and the other to titles, and both playback and saving look
 * sounds up by that tag. Saving runs on a worker thread behind a progress dialog and copies the
 * clip into a folder on external storage. It then hands the file to a media scanner, whose
 * callbacks set the default sound and post the outcome to showResult through a UI-thread Handler.
 * The activity also shows a background scaled to the screen, an instructions dialog once per
 * version, an About menu, a random house advert unless a companion package is installed, and a
 * dialog that intercepts Back.
 */
package com.fentetor.ZeldaSB6;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Random;

public class SoundBoard extends Activity {

	private static final String TAG = "SoundBoard";
	
	/**
	 * Result codes returned by saveSound and read by showResult: a positive value takes the
	 * success branch, while zero or a negative value builds a "not set" toast, with each negative
	 * code adding its own reason.
	 */
	private static final int GENERIC_FAIL_ID = 0;
	private static final int GENERIC_SUCCESS_ID = 1;
	private static final int CANNOT_GET_RAW_SOURCE_FILE_ID = -1;
	private static final int CANNOT_LOCATE_EXTRENAL_STORAGE = -2;
	private static final int CANNOT_CREATE_FIND_DIRECTORY = -3;
	private static final int CANNOT_COPY_RAW_SOURCE_DATA = -4;
	private static final int CANNOT_MODIFY_SYSTEM_MEDIA_SETTINGS = -5;
	
	/**
	 * Appended to the external storage root, so a saved clip lands at root + FOLDER + title +
	 * ".mp3".
	 */
	private static final String FOLDER = "/ZeldaSoundboards/";

	/**
	 * Maps a button tag (1 to 12) to the raw resource id of its clip; playSound and saveSound both
	 * index it with the tag.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Maps the same tags to display titles, which saveSound uses as the file name of the copied
	 * clip.
	 */
	private HashMap<Integer, String> mSoundTitleMap;
	private MediaPlayer mMedPlayer;
	/**
	 * Volatile because the background thread in onCreate writes it and the UI thread reads it,
	 * both in the posted startup check and in the About menu.
	 */
	private volatile VersionChecker mVersionChecker;
	/**
	 * Kept in a field so the anonymous scanner client can call scanFile and disconnect on the
	 * connection that owns it.
	 */
	private MediaScannerConnection mScanner;
	/**
	 * Created on the UI thread in onCreate, so every Runnable that worker threads post here runs
	 * on the UI thread, where dialogs and toasts may be shown.
	 */
	private Handler mHandler;
	
	/**
	 * Raw clip ids in button order; onCreate stores SOUND_n under key n.
	 */
	private static final int SOUND_1 = R.raw.ballad_of_the_wind_fish;
	private static final int SOUND_2 = R.raw.catch_item;
	private static final int SOUND_3 = R.raw.event_clear;
	private static final int SOUND_4 = R.raw.game_over;
	private static final int SOUND_5 = R.raw.get_commanding_vow;
	private static final int SOUND_6 = R.raw.get_heart_container;
	private static final int SOUND_7 = R.raw.get_sea_roar_bossanova;
	private static final int SOUND_8 = R.raw.goron_race_goal;
	private static final int SOUND_9 = R.raw.ocarina_awake_sonata;
	private static final int SOUND_10 = R.raw.ocarina_goron_lullaby;
	private static final int SOUND_11 = R.raw.ocarina_song_of_conversed_time;
	private static final int SOUND_12 = R.raw.treasure_box;
	
	private static final int ABOUT_ID = Menu.FIRST;
	private static final int SETTING_ID = Menu.FIRST + 1;
	
    /**
     * Decodes only the bounds first, then decodes again with a power-of-two sample size. Example:
     * a 2000x1500 image on an 800x480 screen compares |2000-800|=1200 against |1500-480|=1020 and
     * scales by height; the area of 3,000,000 exceeds 384,000; 2000/800 is 2 in integer division;
     * log2 is 1, the floor is 1, and inSampleSize becomes 2.
     */
    public static Bitmap getScaledBitmap(Context ctx, int resourceId, int screenHeight, int screenWidth) {
    	try {
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	    	options.inJustDecodeBounds = true;
	    	
	    	BitmapFactory.decodeResource(ctx.getResources(), resourceId, options);
	    	// Picks the side whose size differs more from the screen's; ties go to height.
	    	boolean scaleByHeight = Math.abs(options.outHeight - screenHeight) >= Math.abs(options.outWidth - screenWidth);
	    	
	    	// Only images with more pixels than the screen are subsampled; smaller ones keep the
	    	// default sample size and decode at full size.
	    	if(options.outHeight * options.outWidth > screenHeight * screenWidth) {
	    		// Round the downscale factor down to a power of two
	    		double sampleScale = scaleByHeight ? options.outHeight / screenHeight : options.outWidth / screenWidth;
	    		double log2 = Math.log(sampleScale) / Math.log(2);
	    		double roundFloor = Math.floor(log2);
	    		double scale = Math.pow(2.0, roundFloor);    		
	    		
	            options.inSampleSize = (int) scale; 
	    	}
	     	// Must be reset, or the second decode would again return only bounds and no bitmap.
	     	options.inJustDecodeBounds = false;
	
	    	return BitmapFactory.decodeResource(ctx.getResources(), resourceId, options);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
	
    public void onCreate(Bundle savedInstanceState) {
    	AdManager.setTestDevices(new String[]{"emulator"});	
    	super.onCreate(savedInstanceState);
    			
        setContentView(R.layout.soundboard);
        
        // Assigned before the version-check thread starts below, because that thread posts through
        // mHandler.
        mHandler = new Handler();
        
        // If the package checked here is installed, both advert views are hidden; otherwise the
        // house advert is filled in and made clickable.
        if(isAppInstalled("com.fentetor.SBLic")) {
			hideAdverts();        	
        } else {
			setAdverts();
        }
        
        ImageView iv = (ImageView) findViewById(R.id.soundboard_iv_background);        
        Display display = getWindowManager().getDefaultDisplay();
        // Height is passed before width, matching the parameter order of getScaledBitmap.
        iv.setImageBitmap(getScaledBitmap(this, R.drawable.background, display.getHeight(), display.getWidth()));

        // Created up front so that onPause, onDestroy and the first playSound call find a non-null
        // player.
        mMedPlayer = new MediaPlayer();
        mSoundPoolMap = new HashMap<Integer, Integer>();
        
       	// Keys 1 to 12 must match the tags given to the buttons below, because the click handlers
       	// cast the tag and use it as the key.
       	mSoundPoolMap.clear();
        mSoundPoolMap.put(1, SOUND_1);
        mSoundPoolMap.put(2, SOUND_2);
        mSoundPoolMap.put(3, SOUND_3);
        mSoundPoolMap.put(4, SOUND_4);
        mSoundPoolMap.put(5, SOUND_5);
        mSoundPoolMap.put(6, SOUND_6);
        mSoundPoolMap.put(7, SOUND_7);
        mSoundPoolMap.put(8, SOUND_8);
        mSoundPoolMap.put(9, SOUND_9);
        mSoundPoolMap.put(10, SOUND_10);
        mSoundPoolMap.put(11, SOUND_11);
        mSoundPoolMap.put(12, SOUND_12);
        
        mSoundTitleMap = new HashMap<Integer, String>();
        mSoundTitleMap.clear();
        // These titles become file names in saveSound, so two equal titles would write to the same
        // file.
        mSoundTitleMap.put(1, getResources().getString(R.string.sound1));
        mSoundTitleMap.put(2, getResources().getString(R.string.sound2));
        mSoundTitleMap.put(3, getResources().getString(R.string.sound3));
        mSoundTitleMap.put(4, getResources().getString(R.string.sound4));
        mSoundTitleMap.put(5, getResources().getString(R.string.sound5));
        mSoundTitleMap.put(6, getResources().getString(R.string.sound6));
        mSoundTitleMap.put(7, getResources().getString(R.string.sound7));
        mSoundTitleMap.put(8, getResources().getString(R.string.sound8));
        mSoundTitleMap.put(9, getResources().getString(R.string.sound9));
        mSoundTitleMap.put(10, getResources().getString(R.string.sound10));
        mSoundTitleMap.put(11, getResources().getString(R.string.sound11));
        mSoundTitleMap.put(12, getResources().getString(R.string.sound12));
        
       	// Buttons are tagged 1 to 12 in row-major order (three per row, four rows), and every one
       	// shares the same click and long-click listeners.
       	ImageButton ib = (ImageButton) findViewById(R.id.soundboard_ib_row1_col1);
        ib.setTag(1);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row1_col2);
        ib.setTag(2);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row1_col3);
        ib.setTag(3);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);  
        
        ib = (ImageButton) findViewById(R.id.soundboard_ib_row2_col1);
        ib.setTag(4);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row2_col2);
        ib.setTag(5);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row2_col3);
        ib.setTag(6);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);  
        
        ib = (ImageButton) findViewById(R.id.soundboard_ib_row3_col1);
        ib.setTag(7);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row3_col2);
        ib.setTag(8);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row3_col3);
        ib.setTag(9);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);  

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row4_col1);
        ib.setTag(10);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row4_col2);
        ib.setTag(11);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);

        ib = (ImageButton) findViewById(R.id.soundboard_ib_row4_col3);
        ib.setTag(12);
        ib.setOnClickListener(onSoundButtonClick);
        ib.setOnLongClickListener(onSoundButtonLongClick);        
        
        (new Thread(new Runnable() {
			public void run() {
		        // The VersionChecker is built off the UI thread; the preference check and dialog
		        // are then posted back to the UI thread through mHandler.
		        mVersionChecker = new VersionChecker(SoundBoard.this);
		        mHandler.post(new Runnable() {
		        	public void run() {
				        // The key includes the version, so the instructions appear once for each
				        // version; a missing key defaults to true, which means "show".
				        SharedPreferences settings = getSharedPreferences("ZeldaPrefs", Context.MODE_PRIVATE);
				        boolean startUp = settings.getBoolean("STARTUP" + mVersionChecker.getVersion(), true);
				        
				        if(startUp) {
				        	// Passing false gives a plain dialog with a single dismiss button that
				        	// does not finish the activity.
				        	showBasicAlert(getResources().getString(R.string.instructions), false);
				        	
				        	SharedPreferences.Editor editor = settings.edit();
				            editor.putBoolean("STARTUP" + mVersionChecker.getVersion(), false);
				            editor.commit();
				        }
		        	}
		        });
			}
        })).start();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
    }
    
    /**
     * Releases the player that is current at teardown, whether created here or by the last
     * playSound.
     */
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if(mMedPlayer != null) {
    		mMedPlayer.release();
    	}
    }	
    
    /**
     * Resetting stops any clip still playing when the activity leaves the foreground, while
     * keeping the object for later reuse.
     */
    protected void onPause() {
    	if(mMedPlayer != null) {
    		mMedPlayer.reset();
    	}
    	super.onPause();
    }
    
	/**
	 * Each tap releases the previous player and creates a fresh one for the chosen clip, so at
	 * most one clip plays at a time. A failure, such as create returning null, is caught and
	 * printed.
	 */
	private void playSound(int sound) {
		try {
			if(mSoundPoolMap.size() > 0) {
				if(mMedPlayer != null) {
					// The old player is released before the reference is replaced by a new one from
					// MediaPlayer.create.
					mMedPlayer.release();
				}
				
				mMedPlayer = MediaPlayer.create(this, mSoundPoolMap.get(sound));
				mMedPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}    
	
	View.OnClickListener onSoundButtonClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The tag is the 1-to-12 key set in onCreate.
			playSound((Integer) v.getTag());
		}
	};

	View.OnLongClickListener onSoundButtonLongClick = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			ringtoneOrNotification((Integer) v.getTag());
			// Returning true consumes the long press, so the normal click that would play the
			// sound does not also fire.
			return true;
		}
	};
	
	/**
	 * Builds a three-button dialog: positive saves as ringtone, neutral saves as notification, and
	 * negative closes the dialog. Saving starts only from the first two.
	 */
	private void ringtoneOrNotification(int soundtoSave) {
		final int finalSound = soundtoSave;
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setMessage(getResources().getString(R.string.do_you_want));
		alert.setButton(getResources().getString(R.string.ringtone), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	try {
		    		saveSoundProgress(finalSound, RingtoneManager.TYPE_RINGTONE);
		    	} catch (Exception e) { 
		    		e.printStackTrace();
		        }
		    }
		});
		alert.setButton3(getResources().getString(R.string.notification), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	try {
		    		saveSoundProgress(finalSound, RingtoneManager.TYPE_NOTIFICATION);
		    	} catch (Exception e) { 
		    		e.printStackTrace();
		        }
		    }
		});		
		alert.setButton2(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	dialog.cancel();
		    }
		});
		alert.show();		
	}
	
	/**
	 * Shows a non-cancelable, indeterminate progress dialog, runs saveSound on a new thread, then
	 * posts back to the UI thread to dismiss the dialog and report the returned code.
	 */
	private void saveSoundProgress(int sound, int type) {
		final int finalSound = sound;
		final int finalType = type;		
		final ProgressDialog pd = ProgressDialog.show(this, getResources().getString(R.string.app_name), getResources().getString(R.string.please_wait), 
				true, false);
		
		(new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				final int finalResult = saveSound(finalSound, finalType);
		        mHandler.post(new Runnable() {
		        	public void run() {
		        		if (pd != null) {
		        			pd.dismiss();
		        		}
		        		// The code shown here covers only the copy stage; when saveSound returns
		        		// 2, the outcome of setting the sound is reported later by the scanner
		        		// callbacks.
		        		showResult(finalResult, finalType);
		        	}
		        });
			}
		})).start();
	}
	
	/**
	 * Turns a result code and sound type into a toast. A code of 1 shows the "set" message for the
	 * type, other positive codes show nothing, and zero or a negative code shows the "not set"
	 * message plus a reason for each known negative code.
	 */
	private void showResult(int result, int type) {
    	try {
	    	if (result > 0) {
	    		String msg = "";	    		
	    		// saveSound returns 2 after a successful copy, so only the scanner callback's
	    		// GENERIC_SUCCESS_ID produces the success toast.
	    		if(result == GENERIC_SUCCESS_ID) {		    		
		    		if(type == RingtoneManager.TYPE_RINGTONE) {
		    			msg = getResources().getString(R.string.ringtone_set);
		    			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		    		} else if(type == RingtoneManager.TYPE_NOTIFICATION) {
		    			msg = getResources().getString(R.string.notification_set);
		    			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		    		}		    		
	    		}
	    	} else {
	    		// A type other than ringtone or notification leaves the base message empty.
	    		String msg = "";
		    	if(type == RingtoneManager.TYPE_RINGTONE) {
		    		msg = getResources().getString(R.string.ringtone_not_set);
		    	} else if(type == RingtoneManager.TYPE_NOTIFICATION) {
		    		msg = getResources().getString(R.string.notification_not_set);
		    	}
		    		
	    		// GENERIC_FAIL_ID (0) matches none of these branches, so it shows only the base
	    		// "not set" message.
	    		if(result == CANNOT_GET_RAW_SOURCE_FILE_ID) {
	    			msg += " - " + getResources().getString(R.string.cannot_get_raw_source_file);
	    		} else if(result == CANNOT_LOCATE_EXTRENAL_STORAGE) {
	    			msg += " - " + getResources().getString(R.string.cannot_locate_external_storage);
	    		} else if(result == CANNOT_CREATE_FIND_DIRECTORY) {
	    			msg += " - " + getResources().getString(R.string.cannot_create_find_directory);
	    		} else if(result == CANNOT_COPY_RAW_SOURCE_DATA) {
	    			msg += " - " + getResources().getString(R.string.cannot_copy_raw_source_data);
	    		} else if(result == CANNOT_MODIFY_SYSTEM_MEDIA_SETTINGS) {
	    			msg += " - " + getResources().getString(R.string.cannot_modify_system_media_settings);	    			
	    		}
	    		
	    		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}	
	}
    
	@SuppressWarnings("deprecation")
	private int saveSound(int sound, final int type) {
		int success = GENERIC_FAIL_ID;
		
    	try {
    		if(mSoundPoolMap != null && mSoundTitleMap != null) {			
				if(mSoundPoolMap.size() > 0) {
					if(mMedPlayer != null) {
						// The player is reset before its resource is opened for copying, so any
						// current playback stops.
						mMedPlayer.reset();
					}
					
					InputStream in = getResources().openRawResource(mSoundPoolMap.get(sound));
					if (in == null) {
						success = CANNOT_GET_RAW_SOURCE_FILE_ID;
						return success;
					}
					
					final String name;
					String filepath;
					// The copy needs mounted external storage; any other state returns
					// CANNOT_LOCATE_EXTRENAL_STORAGE after closing the input.
					if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {			
						String filename = mSoundTitleMap.get(sound) + ".mp3";
						filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER + filename;
						
						File newFileName = new File(filepath);
						File newFileNamePath = newFileName.getParentFile();
					
					    // The folder is created on first use. If mkdirs fails, the code is set,
					    // the input is closed, and the thrown IOException is caught by the outer
					    // catch, which returns CANNOT_CREATE_FIND_DIRECTORY.
					    if(!newFileNamePath.exists()){
					        if(!newFileNamePath.mkdirs()) {
					        	success = CANNOT_CREATE_FIND_DIRECTORY;
					        	in.close();
					            throw new IOException("Path to file could not be created.");
					        }
					    }
					    
					    OutputStream out = null;
						try {
							out = new FileOutputStream(filepath);
				
							byte[] buf = new byte[1024];
							int len;
							// Copies in 1024-byte chunks until read returns -1. For example, a
							// 2500-byte clip is written as 1024, 1024 and 452 bytes.
							while ((len = in.read(buf)) > 0){
								out.write(buf, 0, len);
							}
							in.close();
							out.flush();
							out.close();
						} catch (Exception e) {
							success = CANNOT_COPY_RAW_SOURCE_DATA;
							e.printStackTrace();
							in.close();
							if(out != null) {
								out.close();
							}
							return success;
						}
						
						
					} else {
						success = CANNOT_LOCATE_EXTRENAL_STORAGE;
						in.close();
						return success;
					}
			    	try {
			    		// name is a final copy of filepath, so the anonymous scanner client can
			    		// read it.
			    		name = filepath;
			    		
			    		mScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {		
			    			public void onMediaScannerConnected() {
			    				try {
			    					// The scan is requested without a MIME type; once it finishes,
			    					// onScanCompleted receives the path and content Uri.
			    					mScanner.scanFile(name, null);
			    				} catch (Exception e) {
			    					// If the scan request throws, the connection is closed and the
			    					// failure is posted to the UI thread for a toast.
			    					mScanner.disconnect();
			    					mHandler.post(new Runnable() {
			    			        	public void run() {
		    	    						showResult(CANNOT_MODIFY_SYSTEM_MEDIA_SETTINGS, type);
			    			        	}
			    			        });
			    					e.printStackTrace();
			    				}
			    			}
			    			public void onScanCompleted(String path, Uri uri) {
			    				// Only the callback for this file's own path acts.
			    				if(path.equals(name)) {
			    					try {	    		
			    						// The content Uri from the scan is made the default for
			    						// the chosen type; success or failure is posted to the UI
			    						// thread, and the connection is then closed.
			    						RingtoneManager.setActualDefaultRingtoneUri(SoundBoard.this, type, uri);
			    						mHandler.post(new Runnable() {
					    		        	public void run() {
				    	    					showResult(GENERIC_SUCCESS_ID, type);
					    		        	}
					    		        });
			    					} catch (Exception e) {
			    						mHandler.post(new Runnable() {
					    		        	public void run() {
				    	    					showResult(CANNOT_MODIFY_SYSTEM_MEDIA_SETTINGS, type);
					    		        	}
					    		        });
			    						e.printStackTrace();
			    					}
			    					mScanner.disconnect();
			    				}
			    			}
			    		});
			    		
			    		// connect returns before the callbacks run, so this method can return
			    		// while the scan and the setting of the sound are still pending.
			    		mScanner.connect();
			    		// Evaluates to 0 + 1 + 1 = 2, a positive code distinct from
			    		// GENERIC_SUCCESS_ID.
			    		success = GENERIC_FAIL_ID + GENERIC_SUCCESS_ID + GENERIC_SUCCESS_ID;
			    	} catch (Exception e) {
			    		
			    	}
				}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return success;
	}    
	
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);   
    	// Only the About item is added, so ABOUT_ID is the only case handled below.
    	menu.add(0, ABOUT_ID, 0, getResources().getString(R.string.about));
        return true;
    }
    
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch(item.getItemId()) {
        	case ABOUT_ID:
				// mVersionChecker is assigned by the background thread started in onCreate. Until
				// then About builds its own.
				if(mVersionChecker == null) {
					mVersionChecker = new VersionChecker(this);
				}
				Toast.makeText(this, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.this_version) + " " + 
						mVersionChecker.getVersion() + "\n" + "Copyright © 2010 Acme Soundworks\n" + "All rights reserved.", Toast.LENGTH_LONG).show();
				return true;
			default:
				return super.onMenuItemSelected(featureId, item);
        }
    }    
    
	/**
	 * Picks one of five house adverts at random, shows its image and two texts, and stores the
	 * index as the layout's tag for the touch listener to read.
	 */
	private void setAdverts() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.soundboard_ll_ad);
		ll.setOnTouchListener(onAdvertTouch);
		
		ImageView iv = (ImageView) findViewById(R.id.soundboard_iv_ad_image);
		TextView tv1 = (TextView) findViewById(R.id.soundboard_tv_ad_text);
		TextView tv2 = (TextView) findViewById(R.id.soundboard_tv_ad_small_text);
		
		// nextInt(5) yields 0 to 4, so each case below is reachable and the default branch is
		// never taken.
		int index = new Random().nextInt(5);
		// The index must be stored as the tag because onAdvertTouch casts the tag to Integer and
		// chooses the store search from it.
		ll.setTag(index);
		switch(index) {
			case 0:
				iv.setImageResource(R.drawable.securet);
				tv1.setText(R.string.ad_text_1);
				tv2.setText(R.string.ad_text_2);
				break;
			case 1:
				iv.setImageResource(R.drawable.live_stream);
				tv1.setText(R.string.ad_text_3);
				tv2.setText(R.string.ad_text_4);				
				break;
			case 2:
				iv.setImageResource(R.drawable.remote_control);
				tv1.setText(R.string.ad_text_5);
				tv2.setText(R.string.ad_text_6);				
				break;
			case 3:
				iv.setImageResource(R.drawable.wi_fi);
				tv1.setText(R.string.ad_text_7);
				tv2.setText(R.string.ad_text_8);				
				break;
			case 4:
				iv.setImageResource(R.drawable.groovy_cam);
				tv1.setText(R.string.ad_text_9);
				tv2.setText(R.string.ad_text_10);				
				break;
			default:
				iv.setImageResource(R.drawable.securet);
				tv1.setText(R.string.ad_text_1);
				tv2.setText(R.string.ad_text_2);				
				break;
		}	
	}
	
	/**
	 * Hides both the house advert layout and the library AdView.
	 */
	private void hideAdverts() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.soundboard_ll_ad);
		ll.setVisibility(View.GONE);
		
		AdView ad = (AdView) findViewById(R.id.ad);
		ad.setVisibility(View.GONE);
	}
	
    /**
     * Opens a store search for the product whose advert is shown, mapping the tag index to a
     * search in the same order as setAdverts.
     */
    private View.OnTouchListener onAdvertTouch = new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		switch (event.getAction()) {
	    		// Only ACTION_DOWN starts the intent; every other action is ignored.
	    		case MotionEvent.ACTION_DOWN:
	    			Intent intent = new Intent(Intent.ACTION_VIEW);
	    			int index = (Integer)v.getTag();
	    			switch(index) {
	    				case 0:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.SECuRETSpyCamBETA"));
	    						break;
	    				case 1:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.SECuRETLiveStreamBETA"));
	    						break;
	    				case 2:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.SECuRETRemoteControlBETA"));
	    						break;
	    				case 3:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.WiFiFileExplorer"));
	    						break;
	    				case 4:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.GroovyCamLiveStreamBETA"));
	    						break;
	    				default:
		    				intent.setData(Uri.parse("market://search?q=pname:com.fentetor.SECuRETSpyCamBETA"));
	    						break;
	    						
	    			}
	    			startActivity(intent);
	    			break;	    			
	    		default:
	    			break;
    		}
    		// Returns true for every event, so the layout consumes the whole touch sequence.
    		return true;
    	}
    };   

	/**
	 * With quit false, builds a dismissible dialog with one dismiss button. With quit true, builds
	 * a non-cancelable exit dialog in which every button finishes the activity, either directly or
	 * after opening a store page.
	 */
	private void showBasicAlert(String message, final boolean quit) {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setMessage(message);
		alert.setTitle(getResources().getString(R.string.app_name));
		alert.setIcon(R.drawable.icon);
		
		if(!quit) {
			alert.setButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	dialog.cancel();
			    }
			});			
		} else {
			// The exit dialog cannot be cancelled by Back, so the activity ends only through one
			// of its buttons.
			alert.setCancelable(false);
			alert.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int id) {
			    	Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:fentetor"));
					startActivity(intent);
					dialog.cancel();
					finish();
			    }
			});
			// When the checked package is installed, the exit dialog shows only Yes and No;
			// otherwise it adds a third button that opens that package's store page before
			// finishing.
			if(isAppInstalled("com.fentetor.SBLic")) {
				alert.setButton2(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	dialog.cancel();
						finish();
				    }
				});    
			} else {
				alert.setButton3(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	dialog.cancel();
						finish();
				    }
				});
				alert.setButton2(getResources().getString(R.string.turn_off_ads), new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				    	Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://search?q=pname:com.fentetor.SBLic"));
						startActivity(intent);
						dialog.cancel();
						finish();
				    }
				});    				
			}
		}
		alert.show();
	}	
	
	/**
	 * Returns true if the package manager knows the given package name, and false when it throws
	 * NameNotFoundException.
	 */
	private boolean isAppInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and shows the exit dialog instead of closing the activity; all other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBasicAlert(String.format(getResources().getString(R.string.want_more), getResources().getString(R.string.app_name)), true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
