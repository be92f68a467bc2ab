/*
 * Callback that supplies a name and receives a list's old and new contents.
 */
package obrora;

import java.util.List;

// 带名称的列表变更回调
public interface NamedItemsCallback {
    // 获取命名的标识
    String getName();
    void onItemsChanged(List oldItems, List newItems);
}
