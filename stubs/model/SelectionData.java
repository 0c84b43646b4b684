// Stand-in for OkHttp's selection data: the id selected for.
package model;

public class SelectionData {
    public String id;
}
