/*
 * Walks the daily text screen to the text card and checks what sharing and saving leave on disk.
 * The daily line must be one of the raw data resource's lines, and the card must show it. Sharing
 * writes image.jpg and sends it through a chooser; saving writes one file to the didaclock folder.
 */
package com.seltano.clock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.seltano.clock.R;
import com.seltano.clock.databinding.ActivityDuTextBinding;
import com.seltano.clock.databinding.ActivityTxtShareBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The daily text screen shows a line of its text list and hands it to the text card screen, which shows it; sharing
 * writes the card's image and hands it to the share sheet, saving writes it to the app's picture folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery insert decodes the image written
public class TextShareTest {
    @Test
    public void theDailyTextGoesOnTheCardAndSharingOrSavingWritesItsImage() throws IOException {
        ActivityDuTextBinding daily = Robolectric.buildActivity(DayDuTextActivity.class).setup().get().mBinding;
        String text = daily.tvTextDu.getText().toString();
        try (InputStream lines = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.data)) {
            // The raw resource is split on any line break (\R), and the failure message shows the
            // text that wasn't found.
            assertTrue(text, Arrays.asList(new String(lines.readAllBytes(), StandardCharsets.UTF_8).split("\\R")).contains(text));
        }
        daily.tvShare.performClick();
        // The daily screen starts the card through the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppTextShareActivity screen = Robolectric.buildActivity(AppTextShareActivity.class, intent).setup().get();
        ActivityTxtShareBinding card = screen.mBinding;
        assertEquals(text, card.tvContent.getText().toString());

        card.btShare.performClick();
        // Sharing writes image.jpg in the files directory before it starts the chooser.
        File image = new File(screen.getFilesDir(), "image.jpg");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent, whose stream extra is the image's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(shared.toString(), shared.toString().endsWith("/image.jpg"));

        card.btnDownload.performClick();
        // Saving adds exactly one file, named from sharetxt, under files/didaclock.
        File[] saved = new File(screen.getFilesDir(), "didaclock").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("sharetxt") && saved[0].length() > 0);
    }
}
