/*
 * Runs an APK upgrade as a chain of handlers that share one HandleContext. Each handler's process
 * does its own stage and then calls handle, which passes the context to nextHandler. When a
 * handler has no successor, handle reports the collected metrics instead. While the stages run,
 * updateStatus stamps each HandleStatus in the context's StatusRecorder with an uptime timestamp
 * and keeps error codes from failures. reportMetrics later turns the START/END pairs into cost and
 * result entries for StatisticsReporter. If setNextHandler was never called, the first handle call
 * reports at once and no further stage runs.
 */
package com.tencent.upgrade.core;

import android.os.SystemClock;

import com.tencent.upgrade.bean.ApkBasicInfo;

import java.util.HashMap;
import java.util.Map;

import obrora.StatisticsReporter;
import obrora.Logger;

public abstract class AbsApkInfoHandler {

    /**
     * The next stage in the chain; null marks the last handler, whose handle call triggers the
     * metrics report.
     */
    public AbsApkInfoHandler nextHandler;


    /**
     * Each subclass shown ends its stage by calling handle, sometimes from an asynchronous
     * callback, so that the chain keeps moving.
     */
    public abstract void process(HandleContext handleContext);

    /**
     * Metrics are reported only at the handler that has no successor, so a chain whose stages each
     * forward exactly once reports once.
     */
    public void handle(HandleContext handleContext) {
        if (nextHandler != null) {
            nextHandler.process(handleContext);
        } else {
            handleContext.report();
        }
    }

    public void setNextHandler(AbsApkInfoHandler absApkInfoHandler) {
        nextHandler = absApkInfoHandler;
    }

    /**
     * Recording stores the status with the current uptime, and keeps errCode if statusInfo carries
     * a failure, so reportMetrics can later pair START and END times.
     */
    public void updateStatus(HandleContext context, HandleStatus status, StatusInfo statusInfo) {
        Logger.debug("AbsApkInfoHandler", "updateStatus " + status + ",info = " + statusInfo);
        context.getRecorder();
        context.recordStatus(status, statusInfo);
    }

    public interface StatusSink {

    }

    /**
     * Result updates use the (success, errCode) constructor and progress updates use the (percent)
     * constructor; message is assigned afterwards by callers that have an exception text.
     */
    public static class StatusInfo {
        public boolean success;
        public String message;
        public float percent;
        public int errCode;

        public StatusInfo(boolean success, int errCode) {
            this.success = success;
            this.errCode = errCode;
        }

        public StatusInfo(float percent) {
            this.percent = percent;
        }

        @Override
        public String toString() {
            return "StatusInfo{" +
                    "isSuccess=" + success +
                    ", errCode=" + errCode +
                    ", errString='" + message +
                    ", percent=" + percent +
                    '}';
        }
    }

    /**
     * Mutable state passed from stage to stage: the download stage sets path and the install stage
     * reads it. The recorder gathers every status update until report is called.
     */
    public static class HandleContext {

        public ApkBasicInfo info;

        public boolean useDefaultDownloader;

        /**
         * Null or empty means no usable APK file is known yet; stages test this with
         * TextUtils.isEmpty.
         */
        public String path;

        public StatusRecorder recorder = new StatusRecorder();

        public HandleContext(ApkBasicInfo info, boolean useDefaultDownloader, StatusSink statusSink, IBasePkgFile basePkgFile) {
            this.info = info;
            this.useDefaultDownloader = useDefaultDownloader;
        }

        public ApkBasicInfo getInfo() {
            return info;
        }

        public boolean isUseDefaultDownloader() {
            return useDefaultDownloader;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public StatusSink getRecorder() {
            return null;
        }

        public void report() {
            recorder.reportMetrics();
        }

        public void recordStatus(HandleStatus status, StatusInfo statusInfo) {
            recorder.record(status, statusInfo);

        }

        public static class StatusRecorder {
            public Map<HandleStatus, Long> startTimes = new HashMap<>();
            public Map<HandleStatus, Integer> errorCodes = new HashMap<>();

            /**
             * A later record for the same status overwrites the earlier timestamp, so repeated
             * progress updates keep only the latest. The error code is stored only for a failure
             * with a non-zero code, so a success never clears a code recorded earlier.
             */
            public void record(HandleStatus status, StatusInfo info) {
                long ts = SystemClock.uptimeMillis();
                startTimes.put(status, ts);
                if (info != null && !info.success && info.errCode != 0) {
                    errorCodes.put(status, info.errCode);
                }
            }

            /**
             * Each of the four phases is reported only if its START was recorded. For example,
             * with PATCH_START at 1000, PATCH_END at 1350 and errCode 7, the map gets
             * do_patch_cost "350" and do_patch_result "7". If END never came, the cost is "-1" and
             * the result is "0". INSTALL_APK adds c_install "1" as a flag. An empty map is still
             * passed to the reporter.
             */
            public void reportMetrics() {
                String key = null;
                Map<String, String> statisticsMap = new HashMap<>();
                if (startTimes.get(HandleStatus.PREPARE_BASE_FILE_START) != null) {
                    HandleStatus s = HandleStatus.PREPARE_BASE_FILE_END;
                    long cost = getDuration(HandleStatus.PREPARE_BASE_FILE_START, s);
                    int errorCode = getErrorCode(s);
                    key = "p_base_f_cost";
                    statisticsMap.put(key, String.valueOf(cost));
                    key = "p_base_f_result";
                    statisticsMap.put(key, String.valueOf(errorCode));
                }

                if (startTimes.get(HandleStatus.DOWNLOAD_DIFF_FILE_START) != null) {
                    HandleStatus s1 = HandleStatus.DOWNLOAD_DIFF_FILE_END;
                    long cost = getDuration(HandleStatus.DOWNLOAD_DIFF_FILE_START, s1);
                    int errorCode = getErrorCode(s1);
                    key = "d_diff_f_cost";
                    statisticsMap.put(key, String.valueOf(cost));
                    key = "d_diff_f_result";
                    statisticsMap.put(key, String.valueOf(errorCode));
                }

                if (startTimes.get(HandleStatus.PATCH_START) != null) {
                    HandleStatus s2 = HandleStatus.PATCH_END;
                    long cost = getDuration(HandleStatus.PATCH_START, s2);
                    int errorCode = getErrorCode(s2);
                    key = "do_patch_cost";
                    statisticsMap.put(key, String.valueOf(cost));
                    key = "do_patch_result";
                    statisticsMap.put(key, String.valueOf(errorCode));
                }

                if (startTimes.get(HandleStatus.DOWNLOAD_FULL_FILE_START) != null) {
                    HandleStatus s3 = HandleStatus.DOWNLOAD_FULL_FILE_END;
                    long cost = getDuration(HandleStatus.DOWNLOAD_FULL_FILE_START, s3);
                    int errorCode = getErrorCode(s3);
                    key = "d_full_f_cost";
                    statisticsMap.put(key, String.valueOf(cost));
                    key = "d_full_f_result";
                    statisticsMap.put(key, String.valueOf(errorCode));
                }

                if (startTimes.get(HandleStatus.INSTALL_APK) != null) {
                    key = "c_install";
                    statisticsMap.put(key, String.valueOf(1));
                }
                StatisticsReporter.report(statisticsMap);
            }

            /**
             * Returns 0 when no failure code was stored, so a result of 0 covers both success and
             * an END that was never reached.
             */
            public final int getErrorCode(HandleStatus s1) {
                Integer errCode = errorCodes.get(s1);
                return errCode != null ? errCode : 0;
            }

            /**
             * Returns -1 if either timestamp is missing. The times come from
             * SystemClock.uptimeMillis, so time spent in deep sleep is not counted.
             */
            public final long getDuration(HandleStatus s1, HandleStatus s2) {
                Long ts1 = startTimes.get(s1);
                if (ts1 != null) {
                    Long ts2 = startTimes.get(s2);
                    if (ts2 != null) {
                        return ts2 - ts1;
                    }
                }
                return -1;
            }
        }
    }


    /**
     * Only the START/END pairs and INSTALL_APK are read by reportMetrics; the IN_PROGRESS values
     * are recorded but never reported. getValue exposes the fixed codes 1 to 11.
     */
    public enum HandleStatus {
        PREPARE_BASE_FILE_START(1),
        PREPARE_BASE_FILE_END(2),
        DOWNLOAD_DIFF_FILE_START(3),
        DOWNLOAD_DIFF_FILE_IN_PROGRESS(4),
        DOWNLOAD_DIFF_FILE_END(5),
        PATCH_START(6),
        PATCH_END(7),
        DOWNLOAD_FULL_FILE_START(8),
        DOWNLOAD_FULL_FILE_IN_PROGRESS(9),
        DOWNLOAD_FULL_FILE_END(10),
        INSTALL_APK(11);

        private int value;

        HandleStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
