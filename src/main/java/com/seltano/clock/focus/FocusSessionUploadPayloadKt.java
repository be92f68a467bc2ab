/*
 * Builds a FocusSessionUploadPayload from a FocusSession by copying each field in constructor
 * order. A null exam-stage list is replaced with an empty list, so the payload never carries a
 * null stage list.
 */
package com.seltano.clock.focus;

import java.util.List;

import obrora.ArgChecks;
import obrora.ListUtils;

public final class FocusSessionUploadPayloadKt {
    public static final FocusSessionUploadPayload toUploadPayload(FocusSession focusSession) {
        ArgChecks.checkParam(focusSession, "<this>");
        List<FocusExamStageResult> examStages = focusSession.getExamStages();
        // Only the stage list gets a null fallback; all other fields pass through unchanged.
        if (examStages == null) {
            examStages = ListUtils.emptyList();
        }
        return new FocusSessionUploadPayload(focusSession.getSessionId(), focusSession.getOwnerId(), focusSession.getMode(), focusSession.getTag(), focusSession.getPlannedDurationSeconds(), focusSession.getActualDurationSeconds(), focusSession.getStartAtMillis(), focusSession.getEndAtMillis(), focusSession.getCompleted(), focusSession.getExitReason(), focusSession.getWhiteNoiseScene(), focusSession.getPausedDurationMillis(), examStages);
    }
}
