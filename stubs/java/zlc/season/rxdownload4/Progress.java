/*
 * Stand-in for the RxDownload4 library (zlc.season.rxdownload4), which no registry serves.
 * Written from the app's caller (UpdateVersionManager); only the members it calls.
 */
package zlc.season.rxdownload4;

/** How far a download is: bytes written so far out of the total (-1 when the server sent no length). */
public class Progress {
    private final long downloadSize;
    private final long totalSize;

    public Progress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /** Percent done, 0..100; 0 while the total is unknown. */
    public double percent() {
        return totalSize > 0 ? downloadSize * 100.0 / totalSize : 0.0;
    }
}
