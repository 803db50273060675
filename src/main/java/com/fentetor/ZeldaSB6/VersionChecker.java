package com.fentetor.ZeldaSB6;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class VersionChecker
{  
   //store current versions
   private String mUpgradeVersion, mVersion, mMarketLink;

   //store current Context
   private final Context mCtx;
   private boolean mGotDetails;
   
   private static final String VERSION_URL_FULL = "http://www.versions.example/app/versionZSB1F.txt";
   private static final String VERSION_URL_DEMO = "http://www.versions.example/app/versionZSB1D.txt";
   
   public VersionChecker(Context ctx)
   {  
      //store context for later use
      this.mCtx         = ctx;
      // These defaults stay in place when the package lookup fails, so the getters never return
      // null on that path.
      this.mVersion     = "1.0.0";
      this.mUpgradeVersion = "1.0.0";
      // The link searches the market by this app's own package name, so it follows the package
      // rather than a fixed identifier.
      this.mMarketLink  = "market://search?q=pname:" + mCtx.getPackageName();
      this.mGotDetails  = false;
      
      boolean appUpdateFound = false;
      PackageManager pm = this.mCtx.getPackageManager();
      try
      {
    	  PackageInfo pi = pm.getPackageInfo(this.mCtx.getPackageName(), 0);
    	  
	      //initiate the strings for saving versions
	      this.mVersion = pi.versionName;
	      // Both fields get the same installed versionName, so even with details present the two
	      // would compare equal until an upgrade version replaces this one.
	      this.mUpgradeVersion = pi.versionName;
	      appUpdateFound = true;
      }
      catch (PackageManager.NameNotFoundException e)
      {
    	  //ah - couldn't get the package
      }
      //no upgrade version is ever fetched, so the details stay incomplete
      boolean marketUpdateFound = false;
      // With marketUpdateFound fixed at false, this is always false, so isUpgradable() returns
      // false and checkVersion() shows no dialog.
      mGotDetails = appUpdateFound && marketUpdateFound;
   }

   public String getUpgradeVersion()
   {
      return this.mUpgradeVersion;
   }

   public String getVersion()
   {
      return this.mVersion;
   }

   public String getMarketLink()
   {
      return this.mMarketLink;
   }
   
   public boolean isUpgradable()
   {
	   // The comparison ignores case, so version names differing only in letter case count as the
	   // same version.
	   return (this.mGotDetails && !this.mUpgradeVersion.equalsIgnoreCase(this.mVersion) );
   }
   
   public void checkVersion()
   {  
	 //if with an alert Dialog
      if (isUpgradable()){
            //create the AlertDialog
            AlertDialog.Builder adb = new AlertDialog.Builder(this.mCtx);
                     
            //get the current Version
            adb.setMessage(this.getUpgradeVersion() + " " + this.mCtx.getResources().getString(R.string.is_available_upgrade_now));
            // Cancelable lets the back key dismiss the dialog without either button.
            adb.setCancelable(true);
            adb.setPositiveButton(mCtx.getResources().getString(R.string.yes),new DialogInterface.OnClickListener()
            {
               //do the following when the Yes-Button is clicked:
               @Override
               public void onClick(DialogInterface dialog, int id)
               {
                  //issue an Intent to open the Android Market with
                  //your application details:
                  Intent i = new Intent(Intent.ACTION_VIEW);
                  // The market URI needs a handler for ACTION_VIEW; startActivity throws if no
                  // activity can open it.
                  i.setData(Uri.parse(VersionChecker.this.getMarketLink()));
                  VersionChecker.this.mCtx.startActivity(i);
               }
            });
 
            //do the following when the No-Button is clicked:
            adb.setNegativeButton(mCtx.getResources().getString(R.string.no), new DialogInterface.OnClickListener(){
 
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
               //cancel the dialog
               dialog.cancel();
            }
         });
                  
         //show the AlertDialog
         AlertDialog alert = adb.create();
         alert.show();
      }
   }
}
