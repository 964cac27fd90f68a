// Stand-in for the dl7 downloader library's download listener (com.dl7.downloaderlib.c_2, not
// served). Every call comes on the main thread.
package com.dl7.downloaderlib;

import com.dl7.downloaderlib.entity.FileInfo;

public interface c_2 {
    void onStart(FileInfo fileInfo);

    void onUpdate(FileInfo fileInfo);

    void onStop(FileInfo fileInfo);

    void onComplete(FileInfo fileInfo);

    void onCancel(FileInfo fileInfo);

    void onError(FileInfo fileInfo, String errMsg);
}
