package net.dalvimex.tradefair.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Toast;

import com.bridetra.CoordType;
import com.bridetra.Framework;
import com.bridetra.MapRenderer;
import com.bridetra.RouteProfile;
import com.bridetra.RouteProfileType;

import net.dalvimex.tradefair.GoThereClickListener;

/**
 * Map view that turns touch gestures into framework pans, zooms and rotations. It also handles the
 * long-press navigation dialog and keeps the route's start and end points.
 */
public class MapController extends GLSurfaceView implements GestureDetector.OnGestureListener,	GestureDetector.OnDoubleTapListener,
														   ScaleGestureDetector.OnScaleGestureListener, DialogInterface.OnClickListener
{
	/**
	 * The framework must be usable here, because the resolution is set and the renderer is built
	 * from it before the view is shown.
	 */
	public MapController(Context a_context, Framework a_framework)
	{
		super(a_context);

		//	Store the passed-in framework object

		m_framework = a_framework;

		//	Set the resolution

		float x_dpi = Resources.getSystem().getDisplayMetrics().xdpi;
		// The horizontal dpi is truncated to an int.
		m_framework.setResolutionDpi((int) x_dpi);

		//	Create a gesture detector (for pans, long presses, taps and fling) and a scale gesture detector (for rotates and zooms)

		m_gesture_detector = new GestureDetector(a_context,this);
		m_scale_gesture_detector = new ScaleGestureDetector(a_context,this);

		// Pick an EGLConfig with RGBA8 color, 24-bit depth, no stencil.

		setEGLContextClientVersion(2);
		setEGLConfigChooser(8, 8, 8, 8, 24, 0);

		//	Create a map renderer

		m_renderer = new MapRenderer(m_framework);

		//	Set this view to use the renderer.

		setRenderer(m_renderer);
		//	Request an initial render.

		requestRender();
	}

	private GoThereClickListener listener;

	public void setGoThereListener(GoThereClickListener listener)
	{
		this.listener = listener;
	}

	// timer

	private int m_fling_elapsed_time;
	private boolean m_flinging;
	private float m_fling_velocity_x, m_prev_touch_x;
	private float m_fling_velocity_y, m_prev_touch_y;
	private int	m_touch_pointer_id;
	private Runnable m_fling_timer_runnable;
	/**
	 * Created on the constructing thread, so fling ticks run on that thread.
	 */
	private Handler	m_fling_timer_handler = new Handler();

	private boolean m_rotating;
	private float m_prev_angle_x,m_prev_angle_y,m_cur_angle_x,m_cur_angle_y;

	private MapActivity m_map_activity;

	private Handler mHandler = new Handler();

	protected void testDelay1(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},400);
	}

	protected void testDelay2(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},800);
	}
	protected void testDelay3(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},1200);
	}
	protected void testDelay4(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},1600);
	}
	protected void testDelay5(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},2000);
	}
	protected void testDelay6(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},2000);
	}
	protected void testDelay7(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},1400);
	}
	protected void testDelay8(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},1600);
	}
	protected void testDelay9(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},1800);
	}
	protected void testDelay10(final double poi_longitude, final double poi_latitude)
	{
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				zoomInOn(poi_longitude, poi_latitude);
			}
		},2000);
	}

	private void zoomInOn(double longitude, double latitude)
	{
			m_framework.zoom(2);
			m_framework.setViewCenterLatLong(longitude, latitude);
	}

	private void pan(float a_x,float a_y)
	{
		// The new point is stored before panning, so the next call pans from here. The start point
		// comes from onDown, onScaleBegin or onFling; a stale value would make the first pan jump.
		double x = m_prev_touch_x;
		double y = m_prev_touch_y;
		m_prev_touch_x = a_x;
		m_prev_touch_y = a_y;

		if  ( a_x != x || a_y != y )
		{
			m_framework.panFromTo(x,y,CoordType.Display,m_prev_touch_x,m_prev_touch_y,CoordType.Display);
		}
	}

	/*
	**	Interface OnDoubleTapListener
	*/

	@Override public boolean onDoubleTapEvent(MotionEvent a_e)
	{
		// A -1 pointer id makes onScroll and onFling ignore movement until the next onDown.
		m_touch_pointer_id = -1;
		return true;
	}

	@Override public boolean onDoubleTap(MotionEvent a_e)
	{
		//	Get the coords of the first pointer

		int pointer_index = a_e.findPointerIndex(a_e.getActionIndex());

		//	Process the event

		if  ( pointer_index != -1 )
		{
			double[] screen_coords = { a_e.getX(pointer_index), a_e.getY(pointer_index) };
			m_framework.convertCoords(screen_coords,CoordType.Display,CoordType.Degree);

			onDoubleTap(screen_coords[0],screen_coords[1]);
		}

		m_touch_pointer_id = -1;
		return true;
	}

	public void onDoubleTap(double a_longitude,double a_latitude)
	{
		//	Speak a confirmation of the double tap
	    m_map_activity = (MapActivity) getContext();
		m_map_activity.speakWords("double tap");
	}

	/*
	**	Interface OnGestureListener
	*/

	@Override public boolean onDown(MotionEvent a_e)
	{
		//	Get the coords of the first pointer

		m_touch_pointer_id = a_e.getActionIndex();
		int pointer_index = a_e.findPointerIndex(m_touch_pointer_id);

		//	Process the event

		if  ( pointer_index != -1 )
		{
			m_prev_touch_x = a_e.getX(pointer_index);
			m_prev_touch_y = a_e.getY(pointer_index);
		}

		// Clearing the flag makes a pending fling runnable stop without rescheduling, so touching
		// the screen halts the fling.
		m_flinging = false;
		return true;
	}

	@Override public boolean onFling(MotionEvent a_e1, MotionEvent a_e2, float a_velocity_x, float a_velocity_y)
	{
		//	We get two events:
		//		a_e1 is the initial touch
		//		a_e2 is the final lift up

		//	Get the coords of the post-fling position

		if  ( m_touch_pointer_id == -1 ) return false;
		int pointer_index = a_e2.findPointerIndex(m_touch_pointer_id);
		if  ( pointer_index == -1 ) return false;

		m_prev_touch_x = a_e2.getX(pointer_index);
		m_prev_touch_y = a_e2.getY(pointer_index);

		//	Get the coords of the pre-fling position

		pointer_index = a_e1.findPointerIndex(m_touch_pointer_id);
		if  ( pointer_index == -1 ) return false;

		//	Direction of the movement
		double dx = m_prev_touch_x - a_e1.getX(pointer_index);
		double dy = m_prev_touch_y - a_e1.getY(pointer_index);
		//	Get distance moved
		double d = Math.sqrt(dx*dx + dy*dy);
		// Guards against dividing by zero when the finger lifts where it went down.
		if  ( d > 0 )
		{
			dx /= d;
			dy /= d;
		}

		//	Normalize the velocity, and get the dot product of the velocity with our direction
		double vx = a_velocity_x;
		double vy = a_velocity_y;
		double v = Math.sqrt(vx*vx + vy*vy);
		if  ( v > 0 )
		{
			vx /= v;
			vy /= v;
		}
		// A negative dot product means the reported velocity points against the finger's net
		// movement, so no fling is started. A zero-length movement leaves dx and dy at 0, and the
		// fling is still accepted.
		if  ( (dx*vx + dy*vy) < 0 ) return false;

		//	Remember the velocity
		m_flinging = true;
		m_fling_velocity_x = a_velocity_x;
		m_fling_velocity_y = a_velocity_y;

		//	Create a timer to post a callback to call again after a delay
		m_fling_timer_runnable = new Runnable() { @Override public void run() { if	( m_flinging ) {
			// Each tick moves the map on from the last panned point by velocity × (1000 − elapsed)
			// / 30000, so the step shrinks linearly. At 3000 px/s the first tick (elapsed 33)
			// moves (967/30000) × 3000 ≈ 97 px and the tick at elapsed 990 moves 1 px. Since 1000
			// / 30 truncates to 33, the 31st tick (1023 ms) stops the fling.
			m_fling_elapsed_time += 1000 / 30;	//	increment elapsed time by how long we will delay for (30fps, in milliseconds)
			//	If we're still going after a second, stop
			if  ( m_fling_elapsed_time > 1000 )
			{
				m_flinging = false;
			}
			else
			{
				//	velocity is measured in pixels/second
				float d = 1000;
				d -= m_fling_elapsed_time;
				d /= 30000;
				float x = m_prev_touch_x + m_fling_velocity_x * d;
				float y = m_prev_touch_y + m_fling_velocity_y * d;
				pan(x,y);
				m_fling_timer_handler.postDelayed(this,1000 / 30);		//	30fps
			}
		}
		}};
		// Elapsed time must be reset before the first tick is posted, or a new fling would
		// continue from the previous fling's time.
		m_fling_elapsed_time = 0;
		m_fling_timer_handler.postDelayed(m_fling_timer_runnable,1000 / 30);	//	30fps

		return true;
	}

	@Override public void onLongPress(MotionEvent a_e)
	{
		//	Get the coords of the first pointer
		int pointer_index = a_e.findPointerIndex(a_e.getActionIndex());

		//	Process the event
		if  ( pointer_index != -1 )
		{
			double[] screen_coords = { a_e.getX(pointer_index), a_e.getY(pointer_index) };
			m_framework.convertCoords(screen_coords,CoordType.Display,CoordType.Degree);

			onLongPress(screen_coords[0],screen_coords[1]);
		}
	}

	public void onLongPress(double a_longitude,double a_latitude)
	{
		// Remembers the pressed point so the dialog's button handler can use it as route start or
		// end.
		m_cur_x = a_longitude;
		m_cur_y = a_latitude;

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		builder.setTitle("Navigation");
		String message = m_framework.getGeoCodeSummary(a_longitude,a_latitude,CoordType.Degree);
		builder.setMessage(message);
		builder.setCancelable(true);

		builder.setNegativeButton("Set start of route",this);
		builder.setNeutralButton("Go There",this);
		builder.setPositiveButton("Set end of route",this);

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void onShowPress(MotionEvent a_e)
	{
	}

	@Override public boolean onScroll(MotionEvent a_event1, MotionEvent a_event2, float a_distance_x, float a_distance_y)
	{
		if  ( m_touch_pointer_id != -1 )
		{
			int pointer_index = a_event2.findPointerIndex(m_touch_pointer_id);
			if  ( pointer_index != -1 ) pan(a_event2.getX(pointer_index),a_event2.getY(pointer_index));
		}
		return true;
	}

	@Override public boolean onSingleTapConfirmed(MotionEvent a_e)
	{
		//	Get the coords of the first pointer

		int pointer_index = a_e.findPointerIndex(a_e.getActionIndex());

		//	Process the event

		if  ( pointer_index != -1 )
		{
			double[] screen_coords = { a_e.getX(pointer_index), a_e.getY(pointer_index) };
			m_framework.convertCoords(screen_coords,CoordType.Display,CoordType.Degree);

			onTap(screen_coords[0],screen_coords[1]);
		}

		m_touch_pointer_id = -1;
		return true;
	}

	@Override public boolean onSingleTapUp(MotionEvent a_e)
	{
		m_touch_pointer_id = -1;
		return true;
	}

	public void onTap(double a_longitude,double a_latitude)
	{
	}

	@Override public boolean onTouchEvent(MotionEvent a_event)
	{
		// Touches are ignored until the framework and detectors exist.
		if  ( m_framework == null || m_scale_gesture_detector == null ) return false;

		//	Handle rotates

		if  ( m_scale_gesture_detector.isInProgress() && a_event.getPointerCount() == 2 )
		{
			float pdx = a_event.getX(1) - a_event.getX(0);
			float pdy = a_event.getY(1) - a_event.getY(0);

			if  ( m_rotating )
			 // rotating?
			{
				// While rotating, keeps the previous and current finger vectors so onScale can
				// rotate by the change between them.
				m_prev_angle_x = m_cur_angle_x;
				m_prev_angle_y = m_cur_angle_y;
				m_cur_angle_x = pdx;
				m_cur_angle_y = pdy;
			}
			else
			if  ( m_prev_angle_x != 0 || m_prev_angle_y != 0 )
			 // looking for a rotation
			{
				//	Calculate angle
				double previous_angle = Math.atan2(m_prev_angle_y,m_prev_angle_x);
				double new_angle = Math.atan2(pdy,pdx);
				double difference = Math.abs(previous_angle - new_angle);
				if  ( difference > Math.PI ) difference = 2 * Math.PI - difference;
				difference *= 180 / Math.PI;
				// Rotation starts only once the vector between the two fingers has turned 10
				// degrees or more from where it was first seen. For example, (100,0) is 0° and
				// (100,20) is about 11.3°, so that move starts rotating.
				if  ( difference >= 10 )
				{
					m_rotating = true;
					m_cur_angle_x = pdx;
					m_cur_angle_y = pdy;
				}
			}
			else
			{
				// On the first two-pointer event only the reference vector is recorded. A zero
				// vector here means no reference yet.
				m_prev_angle_x = pdx;
				m_prev_angle_y = pdy;
			}
		}

		//	Pass the event to the gesture detectors

		m_gesture_detector.onTouchEvent(a_event);
		m_scale_gesture_detector.onTouchEvent(a_event);
		return true;
	}

	/*
	**	Interface ScaleGestureDetector.OnScaleGestureListener
	*/

	/**
	 * Responds to relative scaling indicated by the {@link ScaleGestureDetector}.
	 *
	 * @param detector detector reporting the scale event
	 * @return whether or not the detector should consider this event
	 * as handled. If an event was not handled, the detector
	 * will continue to accumulate movement until an event is
	 * handled. This can be useful if an application, for example,
	 * only wants to update scaling factors if the change is
	 * greater than 0.01.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		//	Pan

		pan(detector.getFocusX(),detector.getFocusY());

		//	Scale

		double sd = detector.getScaleFactor();
		if  ( sd != 1 ) m_framework.zoomAt(sd,detector.getFocusX(),detector.getFocusY(),CoordType.Display);

		//	Rotate

		if  ( m_rotating && (m_prev_angle_x != 0 || m_prev_angle_y != 0) && (m_cur_angle_x != 0 || m_cur_angle_y != 0) )
		{
			double previous_angle = Math.atan2(m_prev_angle_y,m_prev_angle_x);
			double new_angle = Math.atan2(m_cur_angle_y,m_cur_angle_x);
			// Converts the radian difference to degrees and rotates about the pinch focus.
			m_framework.rotateAt((new_angle - previous_angle) * 180 / Math.PI,detector.getFocusX(),detector.getFocusY(),CoordType.Display);
		}

		return true;
	}

	/**
	 * Responds to the beginning of a scaling gesture. Reported by
	 * new pointers going down.
	 *
	 * @param detector The detector reporting the event - use this to
	 * retrieve extended info about event state.
	 * @return Whether or not the detector should continue recognizing
	 * this gesture. For example, if a gesture is beginning
	 * with a focal point outside of a region where it makes
	 * sense, onScaleBegin() may return false to ignore the
	 * rest of the gesture.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// Seeds the pan origin with the focus point, so the first onScale pan starts from the
		// focus and not from the last single-finger position.
		m_prev_touch_x = detector.getFocusX();
		m_prev_touch_y = detector.getFocusY();
		return true;
	}

	/**
	 * Responds to the end of a scale gesture. Reported by existing
	 * pointers going up.
	 * <p/>
	 * Once a scale has ended, {@link ScaleGestureDetector#getFocusX()}
	 * and {@link ScaleGestureDetector#getFocusY()} will return focal point
	 * of the pointers remaining on the screen.
	 *
	 * @param detector The detector reporting the event - use this to
	 * retrieve extended info about event state.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		// Zeroing the vectors and the flag makes the next pinch look for a new 10-degree rotation
		// before rotating again.
		m_prev_angle_x = 0;
		m_cur_angle_x = 0;
		m_prev_angle_y = 0;
		m_cur_angle_y = 0;
		m_rotating = false;
	}

	/* show a fail toast */
	void showError(String a_text)
	{
		Toast toast = Toast.makeText(getContext(),"error: " + a_text,Toast.LENGTH_SHORT);
		toast.show();
	}

	/* show a generic toast */
	public void Notify(String a_text)
	{
		Toast toast = Toast.makeText(getContext(),a_text,Toast.LENGTH_LONG);
		toast.show();
	}

	private RouteProfileType m_route_profile_type = RouteProfileType.Car;	//	current route profile type

	private Context context;

	private double m_start_x,m_start_y,m_end_x,m_end_y,m_cur_x,m_cur_y;
	private MapRenderer m_renderer;
	private Framework m_framework;
	private ScaleGestureDetector m_scale_gesture_detector;
	private GestureDetector m_gesture_detector;

	void calculateAndDisplayRoute()
	{
		// A coordinate pair of exactly (0,0) means unset. Routing waits until both start and end
		// are set.
		if  ( m_start_x == 0 && m_start_y == 0 ) return;
		if  ( m_end_x == 0 && m_end_y == 0 ) return;

		int result = m_framework.startNavigation(m_start_x,m_start_y,CoordType.Degree,m_end_x,m_end_y,CoordType.Degree);
		if  ( result == 0 ) return;	//	success

		//	Display an error message

		switch  (result)
		{
		case 59: showError("no roads near start of route"); break;
		case 60: showError("no roads near end of route"); break;
		case 61: showError("start and end are not connected"); break;
		default: showError("routing error, code " + result); break;
		}
	}

	void processAndDisplayRoute(double a_end_y, double a_end_x)
	{
		m_start_x = m_cur_x;
		m_start_y = m_cur_y;
		m_end_x = a_end_x;
		m_end_y = a_end_y;

		// The start and end are stored even when this returns early. The start is the last
		// long-pressed point.
		if  ( m_cur_x == 0 && m_cur_y == 0 ) return;
		if  ( m_end_x == 0 && m_end_y == 0 ) return;

		int result = m_framework.startNavigation(m_cur_x,m_cur_y,CoordType.Degree,m_end_x,m_end_y,CoordType.Degree);
		if  ( result == 0 ) return;	//	success

		//	Display an error message

		switch  (result)
		{
			case 59: showError("no roads near start of route"); break;
			case 60: showError("no roads near end of route"); break;
			case 61: showError("start and end are not connected"); break;
			default: showError("routing error, code " + result); break;
		}
	}

	void setRouteProfileType(RouteProfileType a_route_profile_type)
	{
		// The profile is replaced and the route recalculated only when the type actually changes.
		if  ( a_route_profile_type != m_route_profile_type )
		{
			m_route_profile_type = a_route_profile_type;
			m_framework.setMainProfile(new RouteProfile(a_route_profile_type));
			calculateAndDisplayRoute();
		}
	}

	void reverseRoute()
	{
		//	Swap start and end only if the framework reversed the routes
		if  ( m_framework.reverseRoutes() == 0 )
		{
			double x = m_start_x;
			m_start_x = m_end_x;
			m_end_x = x;
			x = m_start_y;
			m_start_y = m_end_y;
			m_end_y = x;
		}
	}

	void deleteRoute()
	{
		m_framework.deleteRoutes();
		// Resets the ends to the unset value, so later route requests return early until both are
		// chosen again.
		m_start_x = m_start_y = m_end_x = m_end_y = 0;
	}

	void setRouteStart(double a_longitude,double a_latitude)
	{
		m_start_x = a_longitude;
		m_start_y = a_latitude;
		calculateAndDisplayRoute();
	}

	public void showLocation(double a_longitude,double a_latitude,String a_text) {
		m_framework.insertPushPin(a_longitude, a_latitude, CoordType.Degree, a_text, "blue", 0, 0);
		// The view is zoomed and re-centred on the pin five times, at 400 ms intervals up to 2000
		// ms. The zoom is applied on every call, not once.
		testDelay1(a_longitude, a_latitude);
		testDelay2(a_longitude, a_latitude);
		testDelay3(a_longitude, a_latitude);
		testDelay4(a_longitude, a_latitude);
		testDelay5(a_longitude, a_latitude);
	}

	boolean hasDestination()
	{
		// Both coordinates must be nonzero to count as a destination.
		return m_end_x != 0 && m_end_y != 0;
	}

	/**
	 * Interface definition for a callback to be invoked when a button in the dialog is clicked.
	 *
	 * @param a_dialog The dialog that received the click.
	 * @param which    The button that was clicked (e.g.  BUTTON1) or the position of the item clicked.
	 */
	@Override public void onClick(DialogInterface a_dialog,int which)
	{

		if  ( which == DialogInterface.BUTTON_NEGATIVE )
		{
			m_start_x = m_cur_x;
			m_start_y = m_cur_y;
			calculateAndDisplayRoute();
		} else if ( which == DialogInterface.BUTTON_POSITIVE ){
			// set destination navigation
			m_end_x = m_cur_x;
			m_end_y = m_cur_y;
			calculateAndDisplayRoute();
		}
		else if  ( which == DialogInterface.BUTTON_NEUTRAL ){
			// set destination and notify the listener
			m_end_x = m_cur_x;
			m_end_y = m_cur_y;
			calculateAndDisplayRoute();
			if(listener != null) {
				listener.onGoThereClicked();
			}
		}
	}

}
