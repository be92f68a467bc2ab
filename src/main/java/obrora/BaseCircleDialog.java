/*
 * Builds a dialog's view tree from CircleParams. setupLayout must run first, because it creates
 * bodyLayout through createBodyLayout and sets contentContainer. buildDialogView, addProgressView,
 * addViewToBody and addCloseButton then append into those two groups, so their call order sets the
 * on-screen order. When DpUtils.isLollipop is set, the body sits inside a CardView, which is
 * wrapped in a transparent container when close params exist.
 */
package obrora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.mylhyl.circledialog.internal.CircleParams;
import com.mylhyl.circledialog.params.CloseParams;
import com.mylhyl.circledialog.view.CloseImgView;

/**
 * Basis für den Aufbau der Dialog-Ansicht aus den {@link CircleParams}.
 */
public abstract class BaseCircleDialog implements DialogBuildView {

    public DialogContentView dialogView;
    public CircleParams params;
    /**
     * About 0.7071; createCardView uses it to pad content clear of rounded corners.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0d));
    public ViewGroup contentContainer;
    public Context context;
    public LinearLayout bodyLayout;
    public DialogProgressView progressView;

    public BaseCircleDialog(Context context, CircleParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public DialogContentView buildDialogView() {
        ItemsContentView itemsView = new ItemsContentView(context, params);
        dialogView = itemsView;
        if (!itemsView.isEmpty()) {
            LineDivider divider = new LineDivider(context, 0);
            bodyLayout.addView(divider);
            Object body = getBodyView();
            // Items are bound only when the body is an ItemsHolder, otherwise null is passed.
            itemsView.bindItems(body instanceof ItemsHolder ? ((ItemsHolder) body).getItems() : null);
        }
        // Added even when the items are empty, but only then without a preceding divider.
        bodyLayout.addView(dialogView.getView());
        return dialogView;
    }

    @Override
    public final View getRootView() {
        return contentContainer;
    }

    /**
     * Der Typ des Schließen-Buttons bestimmt seine Ausrichtung und ob er
     * vor oder nach dem Inhalt eingefügt wird.
     */
    @Override
    public CloseButtonView addCloseButton() {
        int closeType;
        CloseParams closeParams = params.n;
        CloseImgView closeImageView = new CloseImgView(context, closeParams);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);

        closeType = closeParams.d;
        if (closeType == 351 || closeType == 783) {
            // Gravity 3 is LEFT, 1 is CENTER_HORIZONTAL and the fallback 5 is RIGHT.
            layoutParams.gravity = 3;

        } else if (closeType == 349 || closeType == 781) {
            layoutParams.gravity = 1;

        } else {
            layoutParams.gravity = 5;
        }

        closeImageView.setLayoutParams(layoutParams);

        closeType = closeParams.d;
        // These codes insert the button at index 0, before the card; all others append it after.
        if (closeType == 351 || closeType == 349 || closeType == 353) {
            contentContainer.addView(closeImageView, 0);

        } else {
            contentContainer.addView(closeImageView);
        }

        return closeImageView;
    }


    public final void addViewToBody(View view) {
        // Detaching first avoids the IllegalStateException addView throws for a view that already
        // has a parent.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
        bodyLayout.addView(view);
    }


    public void setupLayout() {
        LinearLayout linearLayout = createBodyLayout();
        ViewGroup cardView;
        if (DpUtils.isLollipop) {
            cardView = createCardView();
            cardView.addView(linearLayout);

            // params.n holds the close params; without them the card itself becomes the root.
            if (params.n == null) {
                contentContainer = cardView;

            } else {
                LinearLayout container = new LinearLayout(context);
                container.setBackgroundColor(0);
                // Orientation 1 is vertical, so a close button stacks above or below the card.
                container.setOrientation(1);
                container.addView(cardView);

                contentContainer = container;
            }

        } else {
            contentContainer = linearLayout;
        }
    }

    public void addProgressView() {
        // Appended at the current end of bodyLayout, so position depends on when this is called.
        if (params.b != null) {
            DialogProgressView jr1Var = new DialogProgressView(context, params);
            this.progressView = jr1Var;
            this.bodyLayout.addView(jr1Var);
        }
    }


    public CardView createCardView() {
        int roundV = DpUtils.dpToPx(context, params.a.l);

        CardView cardView = new CardView(context);
        cardView.setCardElevation(0.0f);
        // On this path the card stays transparent with zero elevation and only the radius applies.
        if (DpUtils.isLollipop) {
            cardView.setCardBackgroundColor(0);

        } else {
            cardView.setPreventCornerOverlap(false);
            cardView.setCardBackgroundColor(params.a.k);
            cardView.setUseCompatPadding(true);

            // Example: radius 16 px gives ceil(16 - 16*0.7071) = ceil(4.69) = 5 px of padding per
            // side.
            int i2 = (int) Math.ceil(roundV - (roundV * COS_45_DEGREES));

            cardView.setContentPadding(i2, i2, i2, i2);
        }

        cardView.setRadius(roundV);

        return cardView;
    }

    public LinearLayout createBodyLayout() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);

        // Side effect: replaces the bodyLayout field that the add methods write into.
        bodyLayout = linearLayout;
        return linearLayout;
    }

    public final View inflateLayout(int layoutId) {
        // bodyLayout supplies the layout params but the view is not attached; callers add it
        // themselves.
        return LayoutInflater.from(context).inflate(layoutId, bodyLayout, false);
    }
}
