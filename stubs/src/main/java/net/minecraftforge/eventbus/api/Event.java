// Stand-in for Forge: an event with a result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private Result result = Result.DEFAULT;

    public Result getResult() { return result; }
    public void setResult(Result value) { result = value; }
}
