// Stand-in for OkGo 3.x FileCallback: writes the response body to a file, reporting progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String mDestFileDir;
    private final String mDestFileName;

    /** A null file name is taken from the last segment of the URL. */
    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = mDestFileName;
        // The name comes only from the last URL path segment, where OkGo first tries the
        // Content-Disposition header.
        if (name == null || name.isEmpty()) {
            name = response.request().url().pathSegments()
                    .get(response.request().url().pathSize() - 1);
        }
        File dir = new File(mDestFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                // Progress goes out on each whole-percent change, where OkGo's Progress throttles
                // its updates by time.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    report(current, total);
                }
            }
        }
        if (total <= 0) {
            // The length was not known, so the end is reported once the body has been read.
            report(current, current);
        }
        return file;
    }

    private void report(long current, long total) {
        Progress progress = new Progress(current, total);
        OkGo.getInstance().deliver(() -> downloadProgress(progress));
    }
}
