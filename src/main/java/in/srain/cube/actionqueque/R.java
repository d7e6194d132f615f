package in.srain.cube.actionqueque;

public final class R {

    private R() {};
}
