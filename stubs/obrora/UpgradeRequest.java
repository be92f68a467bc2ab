/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's upgrade request, which no registry here serves and which is not
 * rebuilt: UpgradeManager$2$1 (the TypeToken of the HttpResult<PatchData> answer) is built with one; nothing calls a
 * member of it.
 */
package obrora;

public class UpgradeRequest {
}
