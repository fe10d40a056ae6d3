/*
 * Robolectric checks of the map screen through MapController touch events and MapActivity menus
 * and intents, with results read back from the Framework. degrees turns a display point into
 * {longitude, latitude}, so a test can compare the view before and after a gesture. Helpers build
 * single and two-finger MotionEvents, long-press a point and press a button of the dialog that
 * follows, and read the last spoken text. The tests cover panning, pinch zoom and the ten-degree
 * turn threshold, route ends and profile, a route from the device location, and the three start
 * modes set by "clicked_button".
 */
package net.dalvimex.tradefair.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bridetra.CoordType;
import com.bridetra.Framework;
import com.bridetra.RouteProfileType;

import net.dalvimex.tradefair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 7 to 10: the map screen, as MapActivity and MapController join the map SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static MapActivity open(Intent intent) {
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    /**
     * Built per test instance with no extras, so "clicked_button" is 0 and the plain map shows.
     */
    private final MapActivity map = open(new Intent());

    /**
     * convertCoords rewrites the array in place; index 0 comes back as longitude and 1 as
     * latitude, as the route and pin checks compare them.
     */
    private double[] degrees(MapActivity screen, double x, double y) {
        double[] point = {x, y};
        screen.framework.convertCoords(point, CoordType.Display, CoordType.Degree);
        return point;
    }

    /**
     * Advances the main looper's clock, so callbacks posted with a delay become due and run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(MapActivity screen, int action, float x, float y, long downTime) {
        screen.mapController.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Long-presses a display point and clicks a button of the Navigation dialog; returns its message. */
    private static String longPress(MapActivity screen, float x, float y, int button) {
        long down = SystemClock.uptimeMillis();
        touch(screen, MotionEvent.ACTION_DOWN, x, y, down);
        // The finger is held down for a full second before the up event, so the press counts as
        // long.
        idle(1000);
        touch(screen, MotionEvent.ACTION_UP, x, y, down);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        // Gives the button's handlers a short idle to run before the caller reads the result.
        idle(10);
        return message;
    }

    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * x is compared with index 0 and y with index 1, each to within 1e-9.
     */
    private static void assertPoint(double[] expected, double x, double y) {
        assertEquals(expected[0], x, 1e-9);
        assertEquals(expected[1], y, 1e-9);
    }

    @Test
    public void scrollPansTheView() {
        // The degree point under the finger at (300, 900) must sit under (400, 1000) after the
        // drag, so the map moves exactly with the finger.
        double[] under = degrees(map, 300, 900);
        long down = SystemClock.uptimeMillis();
        touch(map, MotionEvent.ACTION_DOWN, 300, 900, down);
        touch(map, MotionEvent.ACTION_MOVE, 400, 1000, down);
        touch(map, MotionEvent.ACTION_UP, 400, 1000, down);
        double[] now = degrees(map, 400, 1000);
        assertPoint(under, now[0], now[1]);
    }

    /**
     * The first finger stays at x 340; both overloads keep it at y 960.
     */
    private static void pinch(MapActivity screen, int action, float x1, float y1, long downTime) {
        pinch(screen, action, 340, x1, y1, downTime);
    }

    private static void pinch(MapActivity screen, int action, float x0, float x1, float y1, long downTime) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        // Pointer 0 is at (x0, 960) and pointer 1 at (x1, y1).
        float[][] xy = {{x0, 960}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[i][0];
            at[i].y = xy[i][1];
        }
        // Two finger pointers, no meta state or buttons, precision 1, device 0, touchscreen
        // source.
        screen.mapController.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, ids, at,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void pinchZoomsAndTurnsTheViewOnceTheFingersTurnTenDegrees() {
        double[] left = degrees(map, 0, 960), right = degrees(map, 100, 960);
        double before = Math.hypot(right[0] - left[0], right[1] - left[1]);
        long down = SystemClock.uptimeMillis();
        touch(map, MotionEvent.ACTION_DOWN, 340, 960, down);
        // The pointer index shifted into the action marks pointer 1 as the finger that went down.
        pinch(map, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 740, 960, down);
        pinch(map, MotionEvent.ACTION_MOVE, 840, 960, down);
        pinch(map, MotionEvent.ACTION_MOVE, 840, 960, down);
        // Moving the second finger to y 1047 turns the line between the fingers by atan(87 / 500),
        // about 9.9 degrees, just under ten, so the view must stay level.
        pinch(map, MotionEvent.ACTION_MOVE, 840, 1047, down);
        left = degrees(map, 0, 960);
        right = degrees(map, 100, 960);
        assertEquals(0, Math.atan2(right[1] - left[1], right[0] - left[0]), 1e-9);

        // The second finger is now 600 px from the first at 30 degrees: dx is 600 cos 30, about
        // 519.6, and dy is 300.
        pinch(map, MotionEvent.ACTION_MOVE, (float) (340 + 600 * Math.cos(Math.PI / 6)), 1260, down);
        left = degrees(map, 0, 960);
        right = degrees(map, 100, 960);
        assertEquals(30, Math.toDegrees(Math.atan2(right[1] - left[1], right[0] - left[0])), 1e-3);
        // The degree span of 100 display pixels must shrink by 1.2, the ratio of this 600 px
        // spread to the 500 px spread of the earlier moves.
        assertEquals(before / 1.2, Math.hypot(right[0] - left[0], right[1] - left[1]), before * 1e-3);
    }

    @Test
    public void levelPinchWithTheSecondFingerOnTheLeftDoesNotTurnTheView() {
        long down = SystemClock.uptimeMillis();
        touch(map, MotionEvent.ACTION_DOWN, 740, 960, down);
        // The second finger starts to the left, so the line between the fingers points at 180
        // degrees rather than 0.
        pinch(map, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 740, 340, 960, down);
        pinch(map, MotionEvent.ACTION_MOVE, 740, 240, 960, down);
        // One pixel up and then down swings the angle just to either side of 180 degrees, a tiny
        // turn that must not rotate the view.
        pinch(map, MotionEvent.ACTION_MOVE, 740, 240, 961, down);
        pinch(map, MotionEvent.ACTION_MOVE, 740, 240, 959, down);
        double[] left = degrees(map, 0, 960), right = degrees(map, 100, 960);
        assertEquals(0, Math.atan2(right[1] - left[1], right[0] - left[0]), 1e-9);
    }

    @Test
    public void longPressDialogSetsTheRouteEnds() {
        // At (540, 960) the negative button sets the route start; the dialog message begins with a
        // place name and the point's latitude and longitude to five decimals.
        assertTrue(longPress(map, 540, 960, DialogInterface.BUTTON_NEGATIVE).startsWith("Near International Hall\n-12.97500, 28.63500"));
        double[] end = degrees(map, 700, 1100);
        // The positive button sets the route end; with both ends set a route exists, starting at
        // the first point.
        longPress(map, 700, 1100, DialogInterface.BUTTON_POSITIVE);
        Framework.Route route = map.framework.getRoute();
        assertPoint(new double[] {28.635, -12.975}, route.startX, route.startY);
        assertPoint(end, route.endX, route.endY);

        double[] there = degrees(map, 400, 800);
        // The neutral button moves the end to the pressed point and leads to the spoken "Going
        // there" through onGoThereClicked.
        longPress(map, 400, 800, DialogInterface.BUTTON_NEUTRAL);
        assertPoint(there, map.framework.getRoute().endX, map.framework.getRoute().endY);
        assertEquals("Going there", spoken());
    }

    @Test
    public void routeStartingOffTheMapShowsTheError() {
        // The start is set off the map at y 10, so routing to the centre fails: no route is made
        // and the error is shown as a toast.
        assertTrue(longPress(map, 540, 10, DialogInterface.BUTTON_NEGATIVE).startsWith("Outside the map"));
        longPress(map, 540, 960, DialogInterface.BUTTON_POSITIVE);
        assertNull(map.framework.getRoute());
        assertEquals("error: no roads near start of route", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleTapSpeaks() {
        long down = SystemClock.uptimeMillis();
        touch(map, MotionEvent.ACTION_DOWN, 500, 900, down);
        touch(map, MotionEvent.ACTION_UP, 500, 900, down);
        // A 100 ms gap between the first up and the second down keeps the two taps within one
        // double tap.
        idle(100);
        touch(map, MotionEvent.ACTION_DOWN, 500, 900, SystemClock.uptimeMillis());
        assertEquals("double tap", spoken());
    }

    @Test
    public void menuChangesTheProfileReversesAndDeletesTheRoute() {
        longPress(map, 540, 960, DialogInterface.BUTTON_NEGATIVE);
        longPress(map, 700, 1100, DialogInterface.BUTTON_POSITIVE);
        Framework.Route route = map.framework.getRoute();
        // A new route uses the Car profile until the menu picks another.
        assertEquals(RouteProfileType.Car, route.profile);

        shadowOf(map).clickMenuItem(R.id.route_walk);
        assertEquals(RouteProfileType.Walk, map.framework.getRoute().profile);
        shadowOf(map).clickMenuItem(R.id.route_reverse);
        // After reversing, the old start must be the new end.
        assertPoint(new double[] {route.startX, route.startY}, map.framework.getRoute().endX, map.framework.getRoute().endY);
        shadowOf(map).clickMenuItem(R.id.route_delete);
        assertNull(map.framework.getRoute());
    }

    @Test
    public void routeFromHereNeedsADestinationAndTheLocation() {
        // Same order as routeFromHere: no destination, then no permission, then the granted
        // permission with a stored GPS fix.
        shadowOf(map).clickMenuItem(R.id.route_from_here);
        assertEquals("Set the end of the route first", ShadowToast.getTextOfLatestToast());

        longPress(map, 700, 1100, DialogInterface.BUTTON_POSITIVE);
        shadowOf(map).clickMenuItem(R.id.route_from_here);
        assertEquals("Allow access to your location, then try again", ShadowToast.getTextOfLatestToast());

        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(28.6331);
        here.setLatitude(-12.9789);
        // The shadow LocationManager returns this fix as the last known GPS location.
        shadowOf((LocationManager) map.getSystemService(MapActivity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(map).clickMenuItem(R.id.route_from_here);
        assertPoint(new double[] {28.6331, -12.9789}, map.framework.getRoute().startX, map.framework.getRoute().startY);
    }

    /**
     * The same extras a company detail screen sends to the map, with "clicked_button" chosen by
     * the caller.
     */
    private static Intent company(int clickedButton) {
        return new Intent().putExtra("clicked_button", clickedButton).putExtra("poi_latitude", -12.9741)
                .putExtra("poi_longitude", 28.6358).putExtra("poi_companyName", "Lusaka Savings Bank");
    }

    @Test
    public void showOnMapPinsTheCompanyAndCentresTheView() {
        MapActivity shown = open(company(1));
        // 2.5 s of looper time lets delayed map updates run before the checks.
        idle(2500);
        Framework.Place pin = shown.framework.getPushPins().get(0);
        assertEquals("Lusaka Savings Bank", pin.name);
        assertPoint(new double[] {28.6358, -12.9741}, pin.longitude, pin.latitude);
        // The display centre (540, 960) must now map to the company, so the view is centred on it.
        assertPoint(degrees(shown, 540, 960), 28.6358, -12.9741);
        assertNull(shown.framework.getRoute());
    }

    @Test
    public void goThereMakesTheCompanyTheDestination() {
        MapActivity shown = open(company(2));
        idle(2500);
        assertEquals("Lusaka Savings Bank", shown.framework.getPushPins().get(0).name);
        double[] start = degrees(shown, 300, 1300);
        // The company is already the destination, so one negative-button press completes the route
        // from the pressed point to it.
        longPress(shown, 300, 1300, DialogInterface.BUTTON_NEGATIVE);
        Framework.Route route = shown.framework.getRoute();
        assertPoint(start, route.startX, route.startY);
        assertPoint(new double[] {28.6358, -12.9741}, route.endX, route.endY);
    }

    private static MapActivity search(String text) {
        MapActivity searched = open(new Intent().putExtra("clicked_button", 3));
        // The dialog's view is the EditText that MapActivity created; its text is read when the
        // positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2500);
        return searched;
    }

    @Test
    public void searchShowsThePlaceFoundOrSaysNoneWas() {
        // The lower-case partial text "traders" is expected to find the hall and pin it at its
        // stored coordinates.
        Framework.Place pin = search("traders").framework.getPushPins().get(0);
        assertEquals("Traders Hall", pin.name);
        assertPoint(new double[] {28.6320, -12.9758}, pin.longitude, pin.latitude);

        // No match leaves no pin and sends the not-found message as a toast.
        assertTrue(search("Nowhere").framework.getPushPins().isEmpty());
        assertEquals("No place found for \"Nowhere\"", ShadowToast.getTextOfLatestToast());
    }
}
