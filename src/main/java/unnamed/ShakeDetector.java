/*
 * Listens to the accelerometer and runs the callback when total acceleration exceeds twice earth's
 * gravity, ignoring further peaks within a second of the last reported shake. start registers this
 * listener and stop unregisters it.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells of a shake: the accelerometer reads more than twice the earth's gravity. Shakes closer
 * than a second to the last one are the same shake.
 */
public final class ShakeDetector implements SensorEventListener
{
	private static final float THRESHOLD = 2.0F;
	private static final long PAUSE = 1000;

	private final SensorManager sensorManager;
	private final Runnable onShake;
	private long lastShake;

	public ShakeDetector(Context context, Runnable onShake)
	{
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start()
	{
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered, so no shake is ever
		// reported.
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
	}

	public void stop()
	{
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The reading's magnitude in g, about 1 at rest: (15, 15, 10) m/s² gives sqrt(550) ≈ 23.5,
		// divided by 9.81 ≈ 2.39, above the threshold.
		float force = (float) Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.elapsedRealtime();
		// A lastShake of 0 means none seen yet, so the first strong reading always fires.
		if (force > THRESHOLD && (lastShake == 0 || now - lastShake > PAUSE))
		{
			lastShake = now;
			onShake.run();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
