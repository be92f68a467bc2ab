/*
 * Filters OkHttp logging output before it reaches the platform log. Header and body lines go
 * through redact, which masks authorization headers and JSON token values. Body lines of exchanges
 * with a binary or multipart content type are replaced by a single notice. The two volatile flags
 * carry state across successive log calls for one request or response: a start line clears them, a
 * content-type header naming a binary type sets binaryBody, and an END line clears both.
 */
package obrora;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RedactingLogger implements HttpLoggingInterceptor.Logger {
    public static final Companion Companion = new Companion(null);
    /**
     * Group 1 captures the quoted key, the colon and the opening quote, and group 2 captures the
     * closing quote. Only the value between them is replaced, so {"accessToken":"abc"} becomes
     * {"accessToken":"***"}. Case is ignored, so ACCESS_TOKEN also matches.
     */
    public static final Regex tokenPattern = new Regex("(\\\"(?:accessToken|refreshToken|access_token|refresh_token|token)\\\"\\s*:\\s*\\\")[^\\\"]*(\\\")", RegexOption.IGNORE_CASE);
    // True once a binary content type was seen for the current request or response
    public volatile boolean binaryBody;
    // True once the omission notice was logged for the current body
    public volatile boolean bodyOmitted;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Rebuilds the match from its two captured groups with *** in place of the value. It serves as
     * the replacement function in redact.
     */
    public static final CharSequence maskToken(MatchResult match) {
        ArgChecks.checkNotNullParameter(match, "match");
        return ((String) match.getGroupValues().get(1)) + "***" + ((String) match.getGroupValues().get(2));
    }

    @Override
    public void log(String message) {
        ArgChecks.checkNotNullParameter(message, "message");
        // Lower-cased once, with Locale.ROOT so the result does not depend on the device locale,
        // for the content-type checks.
        String lower = message.toLowerCase(Locale.ROOT);
        ArgChecks.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        // A start line of a new request or response, other than its END line, resets both flags.
        // This keeps a binary flag left from the previous exchange from hiding this one's body.
        if (StringUtils.startsWith(message, "--> ", false, 2, null) && !StringUtils.startsWith(message, "--> END", false, 2, null)) {
            binaryBody = false;
            bodyOmitted = false;
        } else if (StringUtils.startsWith(message, "<-- ", false, 2, null) && !StringUtils.startsWith(message, "<-- END", false, 2, null)) {
            binaryBody = false;
            bodyOmitted = false;
        }
        // Once set on the content-type header, the flag stays on for the rest of the exchange
        // until an END line or the next start line.
        if (isBinaryContentType(lower)) {
            binaryBody = true;
        }
        if (!StringUtils.startsWith(message, "--> END", false, 2, null) && !StringUtils.startsWith(message, "<-- END", false, 2, null)) {
            // Body lines of a binary exchange are dropped. Only the first one logs the notice, so
            // a 100-line upload produces one line.
            if (binaryBody && isBodyLine(message)) {
                if (!bodyOmitted) {
                    bodyOmitted = true;
                    Platform.Companion.get().log("  [binary/multipart body omitted]", 5, null);
                }
                return;
            }
            // Every other non-END line, headers included, is logged after redaction.
            Platform.Companion.get().log(redact(message), 5, null);
            return;
        }
        // END lines clear both flags and are logged unredacted.
        binaryBody = false;
        bodyOmitted = false;
        Platform.Companion.get().log(message, 5, null);
    }

    /**
     * Takes the lower-cased line and returns false for any line without content-type:. That way a
     * body that merely mentions image/ does not switch on omission.
     */
    public final boolean isBinaryContentType(String lower) {
        if (!StringUtils.contains(lower, "content-type:", false, 2, null)) {
            return false;
        }
        return StringUtils.contains(lower, "multipart/", false, 2, null) || StringUtils.contains(lower, "image/", false, 2, null)
                || StringUtils.contains(lower, "audio/", false, 2, null) || StringUtils.contains(lower, "video/", false, 2, null)
                || StringUtils.contains(lower, "octet-stream", false, 2, null) || StringUtils.contains(lower, "application/zip", false, 2, null)
                || StringUtils.contains(lower, "application/pdf", false, 2, null);
    }

    // A line is body content unless it is empty, a start/end marker or a header line
    public final boolean isBodyLine(String line) {
        if (line.length() == 0) {
            return false;
        }
        if (!StringUtils.startsWith(line, "-->", false, 2, null) && !StringUtils.startsWith(line, "<--", false, 2, null)) {
            // A line containing ": " is a header only if, after trimming, it does not start with {
            // or [, and the text before its first colon is only letters, digits and hyphens. For
            // example, Content-Length: 42 is a header, while {"a": 1} counts as body.
            if (StringUtils.contains(line, ": ", false, 2, null) && !StringUtils.startsWith(StringUtils.trim(line).toString(), "{", false, 2, null)
                    && !StringUtils.startsWith(StringUtils.trim(line).toString(), "[", false, 2, null)) {
                String headerName = StringUtils.substringBefore(line, ':', null, 2, null);
                if (new Regex("^[A-Za-z0-9\\-]+$").matches(headerName)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final String redact(String line) {
        // Case-insensitive prefix check that replaces the whole value, so Authorization: Bearer
        // xyz is logged as authorization: ***.
        if (StringUtils.startsWith(line, "authorization:", true)) {
            return "authorization: ***";
        }
        return tokenPattern.replace(line, match -> maskToken(match));
    }
}
