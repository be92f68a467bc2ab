/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's statistics reporter, which no registry here serves and which is not
 * rebuilt (it sends to the maker's servers): AbsApkInfoHandler's figures of an upgrade (costs and results of its
 * steps) go to the log.
 */
package obrora;

import java.util.Map;

public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void report(Map<String, String> statistics) {
        Logger.log("StatisticsReporter", String.valueOf(statistics));
    }
}
