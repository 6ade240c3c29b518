/*
 * Collects a Transport and builds an UpdateClientImpl from it; build throws an
 * IllegalStateException naming the Transport class if setTransport was never called or was given
 * null.
 */
package app.update;

public final class UpdateClientBuilder {
    private Transport transport;

    public final UpdateClient build() {
        if (transport == null) {
            throw new IllegalStateException(String.valueOf(Transport.class.getCanonicalName()).concat(" must be set"));
        } else {
            return new UpdateClientImpl(transport, null);
        }
    }

    public final UpdateClientBuilder setTransport(Transport transport) {
        this.transport = transport;
        return this;
    }

    /**
     * Package-private and taking a marker, so only code in this package can create a builder.
     */
    UpdateClientBuilder(BuilderMarker marker) {
    }

}
