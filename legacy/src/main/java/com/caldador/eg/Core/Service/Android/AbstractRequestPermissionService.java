/*
 * Drives one runtime permission request whose permission and request code come from the subclass.
 * checkPermissionStatus sorts the current state into four codes. requestPermission answers with a
 * rationale dialog or, when the system will no longer prompt, with a snackbar leading to app
 * settings. The host activity must forward onRequestPermissionsResult and onResume here, and every
 * Context passed in must be an Activity because it is cast.
 */
package com.caldador.eg.Core.Service.Android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.caldador.eg.Core.Listener.RequestPermissionCallback;
import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Domain.Entity.RequestPermissionDialog;
import com.caldador.eg.R;

abstract public class AbstractRequestPermissionService extends AbstractService {

    /**
     * Raised when the snackbar's Settings action is tapped and cleared by the next granted check,
     * so only one check after returning reports GRANTED_AFTER_SHOWING_SNACKBAR.
     */
    private boolean settingsClicked=false;

    abstract protected int getRequestCode();

    abstract protected String getPermission();

    public static final int REQUEST_PERMISSION_RATIONAL_MESSAGE=1;
    public static final int DONT_ASK_ME_AGAIN=2;
    public static final int ALREADY_GRANTED=3;
    public static final int GRANTED_AFTER_SHOWING_SNACKBAR=4;

    public int checkPermissionStatus(Context context){
        int status=0;
        if (ActivityCompat.checkSelfPermission(context,getPermission()) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier plain denial Android returns true here. False maps to
            // DONT_ASK_ME_AGAIN, which also covers a permission that was never requested before.
            if(ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,getPermission())){
                status=REQUEST_PERMISSION_RATIONAL_MESSAGE;
            }else{
                status=DONT_ASK_ME_AGAIN;
            }
        }else {
            if(settingsClicked){
                settingsClicked = false;
                status = GRANTED_AFTER_SHOWING_SNACKBAR;
            }else{
                status=ALREADY_GRANTED;
            }

        }
        return status;
    }

    public void requestPermission(final Context context, RequestPermissionDialog requestPermissionDialog, Boolean requestPermission) {
        // Passing true shows the dialog whatever the status, even when the permission is already
        // granted. Each check may clear settingsClicked when granted, so calling this also
        // consumes a pending snackbar result.
        if(checkPermissionStatus(context)==REQUEST_PERMISSION_RATIONAL_MESSAGE || requestPermission) {
            showDialog(context,requestPermissionDialog);
        }else if(checkPermissionStatus(context)==DONT_ASK_ME_AGAIN) {
            showSnackBar(context,requestPermissionDialog.getBody());
        }
    }

    public void requestPermission(final Context context, RequestPermissionDialog requestPermissionDialog) {
       requestPermission(context,requestPermissionDialog,false);
    }

    private void showDialog(final Context context,RequestPermissionDialog requestPermissionDialog){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle(requestPermissionDialog.getTitle());
        alertBuilder.setMessage(requestPermissionDialog.getBody());
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only Yes opens the system prompt; its answer reaches the activity's
                // onRequestPermissionsResult under getRequestCode.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{getPermission()},
                        getRequestCode());
            }
        });
        alertBuilder.setNegativeButton(context.getResources().getString(R.string.noThanks), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    protected void showSnackBar(final Context context,String snackTitle){
        Snackbar mySnackbar = Snackbar.make(((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content),
                snackTitle, Snackbar.LENGTH_LONG);
        mySnackbar.setAction(context.getResources().getString(R.string.settings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                // Raised before leaving so that the onResume check can tell a grant made in
                // settings from an earlier one.
                settingsClicked = true;
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        mySnackbar.show();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, RequestPermissionCallback requestPermissionCallback) {
        // Only the first result is read, matching the single permission requested; an empty array,
        // as on an interrupted request, counts as failure.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestPermissionCallback.Success();
        }else{
            requestPermissionCallback.Failed();
        }
    }

    public void onResume(final Context context,RequestPermissionCallback requestPermissionCallback) {
        // Any other status calls Failed, including a permission that was already granted, so a
        // plain resume reports failure.
        if (checkPermissionStatus(context) == GRANTED_AFTER_SHOWING_SNACKBAR) {
            requestPermissionCallback.Success();
        }else{
            requestPermissionCallback.Failed();
        }
    }


}
