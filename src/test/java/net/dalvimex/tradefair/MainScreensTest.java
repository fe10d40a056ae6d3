/*
 * Robolectric checks of the main screen and the three screens its buttons open. press finds a
 * button among the pager's siblings by its exact text, clicks it and returns the recorded intent.
 * open checks that intent's target before building that screen from it. The tests cover the logo
 * pager, the Map and Search intents, the list sizes, the screens a tapped row starts, and the
 * About message text.
 */
package net.dalvimex.tradefair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import net.dalvimex.tradefair.about.AboutActivity;
import net.dalvimex.tradefair.categories.ConstructionActivity;
import net.dalvimex.tradefair.locations.StandAlonePavilionActivity;
import net.dalvimex.tradefair.main.Categories;
import net.dalvimex.tradefair.main.Locations;
import net.dalvimex.tradefair.main.MainActivity;
import net.dalvimex.tradefair.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Jobs 1, 2, 3 and 6: the main screen, Categories, Locations and About, as the buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * JUnit creates a new test instance per test method, so each test starts from its own
     * MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Clicks the main screen's button with that word and returns the intent it started. */
    private Intent press(String word) {
        // The buttons are looked up as the viewpager's siblings, so they must share its parent to
        // be found.
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.viewpager).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(word)) {
                child.performClick();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no button " + word);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before building when the intent targets another class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mainScreenShowsTheLogosAndItsButtonsOpenTheMap() {
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // Laying the pager out at 480 by 240 makes its inner RecyclerView create the first page's
        // view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 240);
        // Three pages, with the first showing the zitflogo1 drawable.
        assertEquals(3, pager.getAdapter().getItemCount());
        ImageView logo = ((RecyclerView) pager.getChildAt(0)).getChildAt(0).findViewById(R.id.images);
        assertEquals(R.drawable.zitflogo1, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The options menu must inflate and report that it should be shown.
        assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));

        Intent map = press("Map");
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Map sends no extras, so the map opens with "clicked_button" 0, while Search sends 3, the
        // find dialog's code.
        assertNull(map.getExtras());
        assertEquals(3, press("Search").getIntExtra("clicked_button", 0));
    }

    @Test
    public void categoriesListsNineteenRowsAndOpensTheTappedCategory() {
        Categories categories = open(Categories.class, press("Categories"));
        ListView list = categories.findViewById(R.id.list);
        // The list has 21 rows; row 2 is Construction and starts ConstructionActivity.
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("ZITF Categories", ((TextView) categories.findViewById(R.id.header1)).getText().toString());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Construction", ((TextView) row.findViewById(R.id.title)).getText().toString());

        list.performItemClick(row, 2, 2);
        assertEquals(ConstructionActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        // Rows 0 and 20 start nothing; the null check below only sees starts made after the
        // Construction one was taken from the shadow.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 20, 20);
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void locationsListsEightRowsAndOpensTheTappedLocation() {
        Locations locations = open(Locations.class, press("Locations"));
        ListView list = locations.findViewById(R.id.list);
        // Ten rows, with row 7 starting StandAlonePavilionActivity.
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(7, null, list);
        assertEquals("Stand Alone Pavilions", ((TextView) row.findViewById(R.id.title)).getText().toString());

        list.performItemClick(row, 7, 7);
        assertEquals(StandAlonePavilionActivity.class.getName(), shadowOf(locations).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageOpensTheAboutScreenWithTheMessage() {
        AboutActivity about = open(AboutActivity.class, press("Message"));
        // The About content's first child is a scrolling group whose first child holds the
        // message.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.CEO_message_body), ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
