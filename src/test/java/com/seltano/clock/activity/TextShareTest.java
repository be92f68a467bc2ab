package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.seltano.clock.databinding.ActivityTxtShareBinding;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The text card screen shows the text handed to it; sharing writes the card's image and hands it to the share sheet,
 * saving writes it to the app's picture folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the image written
public class TextShareTest {
    @Test
    public void theCardShowsTheTextAndSharingOrSavingWritesItsImage() {
        Intent intent = new Intent().putExtra("title", "").putExtra("content", "今天也要开心");
        AppTextShareActivity screen = Robolectric.buildActivity(AppTextShareActivity.class, intent).setup().get();
        ActivityTxtShareBinding card = screen.mBinding;
        assertEquals("今天也要开心", card.tvContent.getText().toString());

        card.btShare.performClick();
        File image = new File(screen.getFilesDir(), "image.jpg");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString(), shared.toString().endsWith("/image.jpg"));

        card.btnDownload.performClick();
        File[] saved = new File(screen.getFilesDir(), "didaclock").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("sharetxt") && saved[0].length() > 0);
    }
}
