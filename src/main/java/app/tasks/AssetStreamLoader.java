package app.tasks;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import executor.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetStreamLoader {
    public final String assetPath;
    public final LoadCallback callback;
    public final byte[] signature;
    public final File cacheFile;
    public byte[] buffer;
    public final Executor executor;
    public DataChunk[] chunks;
    public boolean released;

    public AssetStreamLoader(AssetManager assetManager, TaskExecutor executor, LoadCallback callback, String assetPath, File cacheFile) {
        this.executor = executor;
        this.callback = callback;
        this.assetPath = assetPath;
        this.cacheFile = cacheFile;
        released = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        byte[] version;
        // Only Android 9 to 13 have a known version
        if (sdkVersion <= 33) {
            switch (sdkVersion) {
                case 28:
                case 29:
                case 30:
                    version = com.bumptech.glide.c_2.d;
                    break;
                case 31:
                case 32:
                case 33:
                    version = com.bumptech.glide.c_2.c;
                    break;
                default:
                    version = null;
                    break;
            }
        } else {
            version = null;
        }
        signature = version;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        FileInputStream stream = null;

        try {
            AssetFileDescriptor assetFd = assetManager.openFd(assetPath);
            stream = assetFd.createInputStream();
        } catch (FileNotFoundException file) {

            String message = file.getMessage();
            if ((message != null) && (message.contains("compressed"))) {
                callback.onFallback();
            }
        }

        return stream;
    }

    public final void postLoad(int index, Serializable payload) {
        DispatchTask dispatchTask = new DispatchTask(index, 0, this, payload);
        executor.execute(dispatchTask);
    }
}
