/*
 * Builds a dialog view by setting up the layout, adding the progress view, and then creating a
 * single body view that getContentView exposes.
 */
package obrora;

import android.content.Context;

import com.mylhyl.circledialog.internal.CircleParams;

public final class CircleDialogView extends BaseCircleDialog {
   public BodyView bodyView;

   public CircleDialogView(Context context, CircleParams params) {
      super(context, params);
   }

   @Override
   public void initView() {
      this.setupLayout();
      this.addProgressView();
      // The guard makes repeated initView calls reuse the existing body instead of attaching a
      // second one.
      if (this.bodyView == null) {
         BodyView view = new BodyView(this.context, this.params);
         this.bodyView = view;
         this.attachView(view);
      }

   }

   @Override
   public BodyView getContentView() {
      // Returns null until initView has run.
      return this.bodyView;
   }
}
