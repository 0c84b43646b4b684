// Stand-in for ML Kit's create-event builder.
package builders;

public class CreateEventBuilder {
    public Object modelType;
    public Object details;
}
