package com.vvsarweqx.njhgwfsf;

/**
 * One step of a speed test: stepType 3 = ping (data in ms), 5 = download speed so far
 * (data in kB/s), 7 = upload speed (data in kB/s), 6 = average download speed of the whole run
 * (data in kB/s).
 */
public class SpeedTestStepInfo {
    private int stepType;
    private long data;

    public SpeedTestStepInfo(int stepType, long data) {
        this.stepType = stepType;
        this.data = data;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
