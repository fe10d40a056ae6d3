/*
 * Stand-in for the com.bridetra map SDK, a renderer and router that no package registry serves.
 * It draws nothing and routes in a straight line. It keeps the view (centre, scale, rotation) so
 * that the coordinate conversions, pans, zooms and rotations agree with each other, holds the push
 * pins and one route with its profile, and knows a few named places of the fairground, which
 * is the whole of its map. Only the members that the app calls are here.
 */
package com.bridetra;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Framework
{
	/** A named point: a place of the fairground or a push pin. */
	public static final class Place
	{
		Place(String a_name,double a_longitude,double a_latitude)
		{
			name = a_name;
			longitude = a_longitude;
			latitude = a_latitude;
		}

		public final String name;
		public final double longitude, latitude;
	}

	/** The one route, from start to end, made with the profile named. */
	public static final class Route
	{
		Route(double a_start_x,double a_start_y,double a_end_x,double a_end_y,RouteProfileType a_profile)
		{
			startX = a_start_x;
			startY = a_start_y;
			endX = a_end_x;
			endY = a_end_y;
			profile = a_profile;
		}

		public final double startX, startY, endX, endY;
		public final RouteProfileType profile;
	}

	//	The map's extent in degrees, and its places

	static final double WEST = 28.620, EAST = 28.650, SOUTH = -12.990, NORTH = -12.960;

	static final Place[] PLACES =
	{
		new Place("Main Gate",28.6330,-12.9790),
		new Place("International Hall",28.6360,-12.9740),
		new Place("Kelvin Mulenga Hall",28.6375,-12.9752),
		new Place("Levy Mwanawasa Hall",28.6342,-12.9731),
		new Place("Rex Fertig Hall",28.6390,-12.9765),
		new Place("Traders Hall",28.6320,-12.9758),
		new Place("Stand Alone Pavilions",28.6405,-12.9738),
		new Place("Open Area",28.6300,-12.9720),
		new Place("Car Park",28.6310,-12.9810)
	};

	public void setResolutionDpi(int a_dpi)
	{
		m_dpi = a_dpi;
	}

	void setDisplaySize(int a_width,int a_height)
	{
		m_width = a_width;
		m_height = a_height;
	}

	/** Converts a point held in a_coords, in place. */
	public void convertCoords(double[] a_coords,CoordType a_from,CoordType a_to)
	{
		if  ( a_from == a_to ) return;
		double angle = Math.toRadians(m_rotation);
		double cos = Math.cos(angle), sin = Math.sin(angle);
		if  ( a_from == CoordType.Display )
		{
			//	Display y grows downwards, latitude upwards; the map turns clockwise by the rotation
			double dx = a_coords[0] - m_width / 2.0, dy = m_height / 2.0 - a_coords[1];
			a_coords[0] = m_center_x + (dx * cos - dy * sin) * m_scale;
			a_coords[1] = m_center_y + (dx * sin + dy * cos) * m_scale;
		}
		else
		{
			double dx = (a_coords[0] - m_center_x) / m_scale, dy = (a_coords[1] - m_center_y) / m_scale;
			a_coords[0] = m_width / 2.0 + dx * cos + dy * sin;
			a_coords[1] = m_height / 2.0 - (dy * cos - dx * sin);
		}
	}

	/** Moves the map so that the point under the first position comes under the second. */
	public void panFromTo(double a_from_x,double a_from_y,CoordType a_from_type,double a_to_x,double a_to_y,CoordType a_to_type)
	{
		double[] from = toDegrees(a_from_x,a_from_y,a_from_type);
		double[] to = toDegrees(a_to_x,a_to_y,a_to_type);
		m_center_x += from[0] - to[0];
		m_center_y += from[1] - to[1];
	}

	/** Zooms in by a_factor about the centre of the view. */
	public void zoom(double a_factor)
	{
		m_scale /= a_factor;
	}

	/** Zooms in by a_factor, keeping the given point where it is on the display. */
	public void zoomAt(double a_factor,double a_x,double a_y,CoordType a_type)
	{
		double[] display = toDisplay(a_x,a_y,a_type);
		double[] before = toDegrees(display[0],display[1],CoordType.Display);
		m_scale /= a_factor;
		keepUnder(before,display);
	}

	/** Turns the map clockwise on the display by a_degrees about the given point. */
	public void rotateAt(double a_degrees,double a_x,double a_y,CoordType a_type)
	{
		double[] display = toDisplay(a_x,a_y,a_type);
		double[] before = toDegrees(display[0],display[1],CoordType.Display);
		m_rotation += a_degrees;
		keepUnder(before,display);
	}

	/** Centres the view on a longitude (a_x) and latitude (a_y). */
	public void setViewCenterLatLong(double a_x,double a_y)
	{
		m_center_x = a_x;
		m_center_y = a_y;
	}

	/** The nearest place of the fairground, and the point's latitude and longitude. */
	public String getGeoCodeSummary(double a_x,double a_y,CoordType a_type)
	{
		double[] p = toDegrees(a_x,a_y,a_type);
		String where = String.format(Locale.US,"%.5f, %.5f",p[1],p[0]);
		if  ( !onMap(p) ) return "Outside the map\n" + where;
		Place nearest = PLACES[0];
		for (Place place : PLACES)
		{
			if  ( distance(place,p) < distance(nearest,p) ) nearest = place;
		}
		return "Near " + nearest.name + "\n" + where;
	}

	/** The first place whose name holds a_text, ignoring case, or null. */
	public Place find(String a_text)
	{
		String text = a_text.trim().toLowerCase(Locale.ROOT);
		if  ( text.isEmpty() ) return null;
		for (Place place : PLACES)
		{
			if  ( place.name.toLowerCase(Locale.ROOT).contains(text) ) return place;
		}
		return null;
	}

	public void insertPushPin(double a_x,double a_y,CoordType a_type,String a_text,String a_color,int a_icon,int a_flags)
	{
		double[] p = toDegrees(a_x,a_y,a_type);
		m_pins.add(new Place(a_text,p[0],p[1]));
	}

	public List<Place> getPushPins()
	{
		return m_pins;
	}

	public void setMainProfile(RouteProfile a_profile)
	{
		m_profile = a_profile;
	}

	/** Makes the route; 0 on success, 59 or 60 when its start or end lies off the map. */
	public int startNavigation(double a_start_x,double a_start_y,CoordType a_start_type,double a_end_x,double a_end_y,CoordType a_end_type)
	{
		double[] start = toDegrees(a_start_x,a_start_y,a_start_type);
		double[] end = toDegrees(a_end_x,a_end_y,a_end_type);
		if  ( !onMap(start) ) return 59;
		if  ( !onMap(end) ) return 60;
		m_route = new Route(start[0],start[1],end[0],end[1],m_profile.m_type);
		return 0;
	}

	/** The route, or null. */
	public Route getRoute()
	{
		return m_route;
	}

	/** Swaps the ends of the route; 0 on success, 1 when there is no route. */
	public int reverseRoutes()
	{
		if  ( m_route == null ) return 1;
		m_route = new Route(m_route.endX,m_route.endY,m_route.startX,m_route.startY,m_route.profile);
		return 0;
	}

	public void deleteRoutes()
	{
		m_route = null;
	}

	private void keepUnder(double[] a_degrees,double[] a_display)
	{
		double[] now = toDegrees(a_display[0],a_display[1],CoordType.Display);
		m_center_x += a_degrees[0] - now[0];
		m_center_y += a_degrees[1] - now[1];
	}

	private double[] toDegrees(double a_x,double a_y,CoordType a_type)
	{
		double[] p = { a_x, a_y };
		convertCoords(p,a_type,CoordType.Degree);
		return p;
	}

	private double[] toDisplay(double a_x,double a_y,CoordType a_type)
	{
		double[] p = { a_x, a_y };
		convertCoords(p,a_type,CoordType.Display);
		return p;
	}

	private static boolean onMap(double[] a_p)
	{
		return a_p[0] >= WEST && a_p[0] <= EAST && a_p[1] >= SOUTH && a_p[1] <= NORTH;
	}

	private static double distance(Place a_place,double[] a_p)
	{
		return Math.hypot(a_place.longitude - a_p[0],a_place.latitude - a_p[1]);
	}

	private int m_dpi;
	private int m_width = 1080, m_height = 1920;
	private double m_center_x = (WEST + EAST) / 2, m_center_y = (SOUTH + NORTH) / 2;
	private double m_scale = (EAST - WEST) / 1080;	//	degrees per display pixel
	private double m_rotation;	//	degrees
	private RouteProfile m_profile = new RouteProfile(RouteProfileType.Car);
	private Route m_route;
	private final List<Place> m_pins = new ArrayList<>();
}
