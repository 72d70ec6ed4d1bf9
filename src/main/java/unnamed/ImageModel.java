package unnamed;

/**
 * An image the loaders can fetch, named by its path.
 */
public interface ImageModel {
    String path();
}
