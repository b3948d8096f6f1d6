/*
 * Checks the generated view bindings for the how-to, banner and native layouts. Inflating through
 * a binding must fill its fields with the very views in the inflated tree, and binding a tree that
 * lacks one of the layout's ids must throw a NullPointerException whose message ends with that
 * id's resource name.
 */
package com.selnolor.livewallpaper.puppiesdogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selnolor.livewallpaper.puppiesdogs.databinding.BannerLayoutBinding;
import com.selnolor.livewallpaper.puppiesdogs.databinding.HowtoBinding;
import com.selnolor.livewallpaper.puppiesdogs.databinding.NativeLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void bindingsInflateTheirLayoutsAndHandBackTheViews() {
        HowtoBinding howto = HowtoBinding.inflate(inflater);
        // assertSame requires the field and the lookup by id to return the same object, not just
        // equal views.
        assertSame(howto.buttonTakeme, howto.getRoot().findViewById(R.id.button_takeme));
        assertSame(howto.howtoLinearlayout, howto.buttonClose.getParent());
        // The field name TextView06 keeps the case of the id in the layout.
        assertEquals(howto.getRoot().getContext().getString(R.string.howto_title), howto.TextView06.getText().toString());

        assertTrue(BannerLayoutBinding.inflate(inflater).getRoot() instanceof LinearLayout);
        assertTrue(NativeLayoutBinding.inflate(inflater).getRoot() instanceof LinearLayout);
    }

    @Test
    public void howtoBindOnAViewWithoutOneOfItsIdsNamesThatId() {
        HowtoBinding howto = HowtoBinding.inflate(inflater);
        // Removing one view is enough to make bind fail for the whole layout.
        howto.howtoLinearlayout.removeView(howto.buttonTerms);
        try {
            HowtoBinding.bind(howto.getRoot());
            // Reached only if bind returns normally instead of throwing.
            fail();
        } catch (NullPointerException e) {
            // The message is the message of the failed assertion, so a wrong id shows up in the
            // test report.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/button_terms"));
        }
    }
}
