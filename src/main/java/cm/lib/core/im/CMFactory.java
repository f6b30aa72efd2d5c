package cm.lib.core.im;

/** The factory base under the name some modules use; registrations are {@link FactoryEntry}s. */
public class CMFactory extends BaseFactory {
}
