/*
 * Robolectric checks of company lists and company detail screens against the local server that
 * StandIn starts once for the class. Each wait idles the main looper while OkHttp and image
 * loading finish elsewhere: firstRow waits for the adapter and the first row's logo, and
 * loadDetail waits for the name text. The tests then check the row tap's intent, each detail text
 * and image, the video button, and the intents the map buttons send.
 */
package net.dalvimex.tradefair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.dalvimex.tradefair.api.CompanyDetailActivity;
import net.dalvimex.tradefair.api.CompanyListActivity;
import net.dalvimex.tradefair.categories.AgriculturalActivity;
import net.dalvimex.tradefair.locations.TradersHallActivity;
import net.dalvimex.tradefair.map.MapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 5: company lists and a company's detail, fetched from the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompaniesTest {

    /**
     * Points the base list screen at an endpoint name the server is expected not to answer
     * successfully.
     */
    public static class MissingListActivity extends CompanyListActivity {
        public MissingListActivity() {
            super("missing.php");
        }
    }

    /**
     * Runs once before any test; start returns at once if the server port already accepts
     * connections.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    /** Waits for the list's rows, lays them out and returns the first. */
    private static View firstRow(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view_companies);
        // The adapter is only set after the response arrives, so its presence marks that the data
        // is in.
        StandIn.waitFor(() -> list.getAdapter() != null);
        // An explicit 480 by 800 measure and layout make the list create its row views now, so
        // getChildAt(0) has a row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        ImageView logo = row.findViewById(R.id.image_company_logo);
        // The logo fills in after the row exists, so this second wait is needed before the row is
        // returned.
        StandIn.waitFor(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
        return row;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryScreenListsItsCompaniesAndOpensTheTappedOne() throws Exception {
        AgriculturalActivity screen = Robolectric.buildActivity(AgriculturalActivity.class).setup().get();
        View row = firstRow(screen);
        assertEquals("Chisamba Farms", text(row, R.id.text_company_name));
        // The click reaches the listener CompanyListActivity set on the adapter, which starts the
        // detail screen; the shadow records that intent instead of launching it.
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first company of this list is expected to have id 1; 0 would mean the extra was
        // missing.
        assertEquals(1, detail.getIntExtra("COMPANY_ID", 0));
    }

    @Test
    public void existingLocationScreenListsItsCompanies() throws Exception {
        TradersHallActivity screen = Robolectric.buildActivity(TradersHallActivity.class).setup().get();
        assertEquals("Citizens Forum", text(firstRow(screen), R.id.text_company_name));
    }

    @Test
    public void failingEndpointLeavesTheListEmpty() throws Exception {
        MissingListActivity screen = Robolectric.buildActivity(MissingListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_companies);
        // There is no event to wait for here, so the looper is idled 200 times with 10 ms pauses,
        // about two seconds, before checking that no adapter appeared.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(list.getAdapter());
    }

    private static CompanyDetailActivity loadDetail(int id) throws InterruptedException {
        Intent intent = new Intent().putExtra("COMPANY_ID", id);
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        // The detail screen loads asynchronously, and an empty name text means the data has not
        // been applied yet.
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.text_company_name).length() > 0);
        return detail;
    }

    @Test
    public void detailShowsTheCompany() throws Exception {
        CompanyDetailActivity detail = loadDetail(3);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Lusaka Savings Bank", text(screen, R.id.text_company_name));
        assertEquals("Address: Cairo Road, Lusaka", text(screen, R.id.text_company_address));
        assertEquals("Phone: +260 211 100003", text(screen, R.id.text_phone_number));
        assertEquals("Email: hello@lusakasavings.example", text(screen, R.id.text_email));
        assertEquals("Savings accounts, business loans and mobile banking.", text(screen, R.id.text_company_text));
        // The logo and the four numbered images each load separately, so each gets its own wait.
        for (int id : new int[] {R.id.image_company_logo, R.id.image1, R.id.image2, R.id.image3, R.id.image4}) {
            ImageView image = detail.findViewById(id);
            StandIn.waitFor(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());

        Button play = detail.findViewById(R.id.playButton);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Pressing play is expected to start the video and hide the button.
        play.performClick();
        assertTrue(((VideoView) detail.findViewById(R.id.video_company)).isPlaying());
        assertEquals(View.GONE, play.getVisibility());
    }

    @Test
    public void detailWithoutAVideoOrFourthImageShowsTheRest() throws Exception {
        // Company 11 has no video and no fourth image, so its play button must stay hidden while
        // the rest still loads.
        CompanyDetailActivity detail = loadDetail(11);
        assertEquals("Email: orders@copperworks.example", text(detail.getWindow().getDecorView(), R.id.text_email));
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.playButton).getVisibility());
    }

    @Test
    public void mapButtonsSendTheCompanyToTheMap() throws Exception {
        CompanyDetailActivity detail = loadDetail(3);
        String[] words = {"Show on map", "Go there"};
        // Loop value 1 presses the "Show on map" button and 2 the "Go there" button; each must
        // send its own number as "clicked_button" along with the same coordinates and name.
        for (int clicked = 1; clicked <= 2; clicked++) {
            ArrayList<View> buttons = new ArrayList<>();
            detail.getWindow().getDecorView().findViewsWithText(buttons, words[clicked - 1], View.FIND_VIEWS_WITH_TEXT);
            buttons.get(0).performClick();
            Intent map = shadowOf(detail).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
            assertEquals(clicked, map.getIntExtra("clicked_button", 0));
            // Coordinates are compared to within 1e-9.
            assertEquals(-12.9741, map.getDoubleExtra("poi_latitude", 0), 1e-9);
            assertEquals(28.6358, map.getDoubleExtra("poi_longitude", 0), 1e-9);
            assertEquals("Lusaka Savings Bank", map.getStringExtra("poi_companyName"));
        }
    }
}
