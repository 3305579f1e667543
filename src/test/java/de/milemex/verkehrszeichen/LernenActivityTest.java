/*
 * Robolectric tests of the app's launcher activity, which shows one traffic sign from the static
 * list LernenActivity.ITEMS at a time. launch starts whichever activity the package manager names
 * as launcher, and assertShowsOneSign finds the shown sign in ITEMS by its number text and checks
 * its title, description, picture and visibility. The tests cover the start state, the two
 * buttons, and that an unknown key fills ITEMS like key "4".
 */
package de.milemex.verkehrszeichen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LernenActivityTest {

    @SuppressWarnings("unchecked")
    private LernenActivity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up by name, so the cast is unchecked, which the annotation
        // on launch silences.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (LernenActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    private int drawable(vzListItem item, Activity a) {
        // The sign number becomes a resource name, so "Z 1020-30" gives "z_1020_30".
        String name = item.getItemNummer().toLowerCase().replace(" ", "_").replace("-", "_").replace(".", "_");
        // getIdentifier returns 0 when no such drawable exists, which the first test uses to spot
        // a missing picture.
        return a.getResources().getIdentifier(name, "drawable", a.getPackageName());
    }

    /** The three texts have the given visibility and are those of one sign, whose picture shows. */
    private void assertShowsOneSign(LernenActivity a, int visibility) {
        TextView title = a.findViewById(R.id.textView);
        TextView nummer = a.findViewById(R.id.textView3);
        TextView beschreibung = a.findViewById(R.id.textView2);
        vzListItem shown = null;
        for (vzListItem item : LernenActivity.ITEMS) {
            if (item.getItemNummer().contentEquals(nummer.getText())) shown = item;
        }
        assertEquals(shown.getItemTitle(), title.getText().toString());
        assertEquals(shown.beschreibung, beschreibung.getText().toString());
        ImageView picture = a.findViewById(R.id.imageView3);
        // Robolectric records which resource id the drawable was created from, so the picture is
        // matched by id, not by pixels.
        assertEquals(drawable(shown, a), shadowOf(picture.getDrawable()).getCreatedFromResId());
        for (View v : new View[] {title, nummer, beschreibung}) assertEquals(visibility, v.getVisibility());
    }

    private List<String> nummern() {
        List<String> list = new ArrayList<String>();
        for (vzListItem item : LernenActivity.ITEMS) list.add(item.getItemNummer());
        return list;
    }

    @Test
    public void launcherStartsWithAllSignsAndOneHidden() throws Exception {
        LernenActivity a = launch();
        assertShowsOneSign(a, View.INVISIBLE);
        assertNotNull(a.getSupportActionBar());
        assertEquals(10, LernenActivity.ITEMS.size());
        vzListItem first = LernenActivity.ITEMS.get(0);
        assertEquals("Gefahrzeichen", first.kategorie);
        assertEquals("Z 101", first.getItemNummer());
        assertEquals("Gefahrstelle", first.getItemTitle());
        assertEquals("Z 1020-30", LernenActivity.ITEMS.get(9).getItemNummer());
        assertEquals("1", LernenActivity.ITEMS.get(9).id);
    }

    @Test
    public void loesenShowsAndWeiterHidesWithAnotherSign() throws Exception {
        LernenActivity a = launch();
        a.findViewById(R.id.button6).performClick();
        assertShowsOneSign(a, View.VISIBLE);
        Set<String> seen = new HashSet<String>();
        // Thirty presses make it very likely that the shown sign changes at least once, so the set
        // holds more than one number.
        for (int i = 0; i < 30; i++) {
            a.findViewById(R.id.button5).performClick();
            assertShowsOneSign(a, View.INVISIBLE);
            seen.add(((TextView) a.findViewById(R.id.textView3)).getText().toString());
        }
        assertTrue(seen.size() > 1);
    }

    @Test
    public void everySignHasItsPictureAndOtherKeysReadV5() throws Exception {
        LernenActivity a = launch();
        for (vzListItem item : LernenActivity.ITEMS) assertNotEquals(item.getItemNummer(), 0, drawable(item, a));
        // ITEMS is static and survives between calls, so it is emptied first to leave only what
        // addVerkehrszeichen adds.
        LernenActivity.ITEMS.clear();
        a.addVerkehrszeichen("4");
        List<String> v5 = nummern();
        LernenActivity.ITEMS.clear();
        // "x" is not a known key and must give exactly the same numbers, in the same order, as
        // "4".
        a.addVerkehrszeichen("x");
        assertEquals(v5, nummern());
    }
}
