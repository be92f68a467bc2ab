package obrora;

/**
 * The upgrade request that UpgradeManager$2$1 (the TypeToken of its HttpResult<PatchData> answer) is built with; nothing calls a member of it.
 */
public class UpgradeRequest {
}
