package com.vvsarweqx.njhgwfsf.yyekxkkauw;

/**
 * Result of one speed test run: delay in ms (-1 when none was measured), the highest and the
 * average download speed in kB/s.
 */
public class SpeedTestInfo {
    private long netDelay;
    private long maxSpeed;
    private long averageSpeed;

    public long getNetDelay() {
        return netDelay;
    }

    public void setNetDelay(long netDelay) {
        this.netDelay = netDelay;
    }

    public long getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(long maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public long getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(long averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
}
