// Stand-in for ML Kit's timing measurement: start, end, status and three item lists.
package platform;

public class Measurement {
    public static class Items {
        public boolean forceCopy;
        public int size;
        public Object contents = new Object[0];
    }

    public long startTime, endTime;
    public int status;
    public Items firstItems = new Items(), secondItems = new Items(), thirdItems = new Items();
}
