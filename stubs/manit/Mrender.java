package manit;

/** Stand-in for the in-house framework's page renderer: something that puts Mview pages out. */
public interface Mrender {

  /** Puts out pages from to to (counted from 0, both included) of view. */
  void render(Mview view, int from, int to) throws Exception;
}
