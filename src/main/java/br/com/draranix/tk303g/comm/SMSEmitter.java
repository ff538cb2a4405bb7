/*
 * Sends a command to the tracker by opening the device's SMS app addressed to the stored tracker
 * number with the command prefilled, then logs a masked copy. The public emit runs sending before
 * logging, so when sending fails nothing is logged and the error shows as a short toast.
 */
package br.com.draranix.tk303g.comm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import br.com.draranix.tk303g.R;
import br.com.draranix.tk303g.log.LogType;
import br.com.draranix.tk303g.log.ServerLogManager;
import br.com.draranix.tk303g.persist.Prefs;

public class SMSEmitter {

    private Context context;
    private Prefs prefs;

    public SMSEmitter(Context context) {
        super();
        this.context = context;
        prefs = new Prefs(context);
    }

    public void emit(String description, String command) {
        try {
            emit(command);
            log(description, command);
        }catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void emit(String command) {
        // Both the tracker number and the password must be set; otherwise a localized message is
        // thrown and the public emit catches it.
        if (prefs.getTrackerNumber().isEmpty()) {
            throw new RuntimeException(context.getString(R.string.msg_configure_tracker_number));
        }
        if (prefs.getPassword().isEmpty()) {
            throw new RuntimeException(context.getString(R.string.msg_configure_password));
        }

        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        // Without this flag, startActivity fails when the context is not an activity.
        smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        smsIntent.setData(Uri.parse("smsto:" + prefs.getTrackerNumber()));
        smsIntent.putExtra("sms_body", command);
        context.startActivity(smsIntent);
    }

    private void log(String description, String command) {
        // Each occurrence of the password becomes six asterisks, so command "abc1234" with
        // password "1234" is logged as "abc******".
        String msg = context.getString(R.string.message_command_confirmation, description, command.replace(prefs.getPassword(), "******"));
        ServerLogManager logManager = new ServerLogManager(context);
        logManager.log(LogType.COMMAND, msg);
    }
}
