/*
 * Writes files into the app's private internal storage and hands them to other apps through a
 * FileProvider content URI. A caller first writes with provideFileOutputStream, then calls
 * sendActionSend or sendActionView with the same file name. Both resolve that name in the same
 * private files directory, build a send or view intent around the URI, add grant flags and launch
 * a chooser.
 */
package br.com.draranix.apputils.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.arch.core.util.Function;
import androidx.core.content.FileProvider;

import br.com.draranix.apputils.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class StorageUtil {
    public static final String CONTENT_TYPE_PDF = "application/pdf";
    public static final String CONTENT_TYPE_PNG = "image/png";

    public static final String EXT_PNG = ".png";
    public static final String EXT_PDF = ".pdf";

    public static FileOutputStream provideFileOutputStream(Context ctx, String fileName) throws FileNotFoundException {
        return ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Note the argument order: the public methods take authority before fileName and swap the two
     * when calling sendActionChoosing.
     */
    public static void sendActionSend(Context ctx, String authority, String fileName, String contentType) {
        sendActionChoosing(ctx, fileName, authority, data -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(contentType);
            intent.putExtra(Intent.EXTRA_STREAM, data);
            return intent;
        });
    }

    public static void sendActionView(Context ctx, String authority, String fileName, String contentType) {
        sendActionChoosing(ctx, fileName, authority, data -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(data, contentType);
            return intent;
        });
    }

    /**
     * The authority must match a FileProvider declared in the manifest whose paths cover the files
     * directory, otherwise getUriForFile throws; a null context does nothing.
     */
    private static void sendActionChoosing(Context ctx, String fileName, String authority, Function<Uri, Intent> intentGenerator) {
        if (ctx == null) return;

        File fileAttachment = ctx.getFileStreamPath(fileName);
        Uri uriToFile = FileProvider.getUriForFile(ctx, authority, fileAttachment);

        Intent intent = intentGenerator.apply(uriToFile);

        prepareIntentFlags(ctx, intent, uriToFile);

        ctx.startActivity(Intent.createChooser(intent, ctx.getString(R.string.open_using)));
    }

    private static void prepareIntentFlags(Context ctx, Intent intent, Uri uriToFile) {
        // setFlags replaces any flags the generator set, granting the receiving app read and write
        // access to the URI and keeping the launched activity out of history.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                Intent.FLAG_ACTIVITY_NO_HISTORY);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Grant read access explicitly to every app able to handle the intent
            List<ResolveInfo> resInfoList = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                ctx.grantUriPermission(packageName, uriToFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }
}
