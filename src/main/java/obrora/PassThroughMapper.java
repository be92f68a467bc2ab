/*
 * Mapping hooks that each return their argument unchanged, so subclasses override only the steps
 * they need; mapWithOwner ignores owner.
 */
package obrora;

// 默认原样返回的映射钩子
public abstract class PassThroughMapper {
    public ApiModel.RequestModel mapAttributes(ApiModel.RequestModel model) {
        return model;
    }

    public ApiModel.ResponseModel mapEntry(ApiModel.ResponseModel entry) {
        return entry;
    }

    public ResultWrapper mapResult(ResultWrapper result) {
        return result;
    }

    public Throwable mapError(Throwable error) {
        return error;
    }

    public ApiModel.RequestModel mapWithOwner(ApiModel owner, ApiModel.RequestModel model) {
        return model;
    }

}
