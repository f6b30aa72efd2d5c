/*
 * Turns accelerometer readings into shake callbacks. start registers this object with the sensor
 * service. Each reading that comes at least minInterval after the last accepted one is compared
 * with the stored previous values. If the change per millisecond is large enough, the listener is
 * called. setListener may come before or after start, and stop unregisters the object but keeps
 * the last readings.
 */
package com.alvaza.module.earning.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(private val context: Context) : SensorEventListener {
    interface ShakeListener {
        fun onShake()
    }

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var listener: ShakeListener? = null

    private var lastTime: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    /**
     * Compared against the scaled strength computed in onSensorChanged.
     */
    private var shakeThreshold = 5000
    private val minInterval = 50 // minimum time between readings (ms)

    fun start() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    fun setListener(listener: ShakeListener) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        val timeInterval = currentTime - lastTime
        // Readings that come too soon are dropped without updating lastTime, so the interval is
        // always measured from the last accepted reading.
        if (timeInterval < minInterval) return

        lastTime = currentTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // On the first reading lastTime is 0, so timeInterval is the whole epoch time and the
        // strength is near zero. This keeps the zero starting values from firing a shake.
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        lastX = x
        lastY = y
        lastZ = z

        // Change in acceleration per elapsed time, scaled
        val shakeStrength = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000

        // Example: a change of 3 m/s² over 50 ms gives 3 / 50 * 10000 = 600, which is below 5000.
        // Reaching 5000 at 50 ms needs a combined change of 25.
        if (shakeStrength >= shakeThreshold) {
            listener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
