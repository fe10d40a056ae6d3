/*
 * Stand-in for the com.bridetra map SDK, which no package registry serves (see Framework).
 * This renderer draws nothing; it only tells the framework the size of the display.
 */
package com.bridetra;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapRenderer implements GLSurfaceView.Renderer
{
	public MapRenderer(Framework a_framework)
	{
		m_framework = a_framework;
	}

	@Override public void onSurfaceCreated(GL10 a_gl, EGLConfig a_config)
	{
	}

	@Override public void onSurfaceChanged(GL10 a_gl, int a_width, int a_height)
	{
		m_framework.setDisplaySize(a_width, a_height);
	}

	@Override public void onDrawFrame(GL10 a_gl)
	{
	}

	private final Framework m_framework;
}
