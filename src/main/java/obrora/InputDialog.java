/*
 * Dialog whose setup lays out the base, adds the progress view, then creates and attaches one
 * DialogContent; later setup calls keep the first one.
 */
package obrora;

import android.content.Context;

import com.mylhyl.circledialog.internal.CircleParams;

public final class InputDialog extends BaseCircleDialog {

    public DialogContent contentView;

    public InputDialog(Context context, CircleParams params) {
        super(context, params);
    }

    @Override
    public void setup() {
        setupLayout();
        addProgressView();
        if (contentView != null) return;
        contentView = new DialogContent(context, params);
        attachView(contentView);
    }

    @Override
    public DialogContent getContentView() {
        return contentView;
    }
}
