/*
 * Holds static arrays of component classes, one per root layer, which other code reads to build
 * the voice room. There are three families: the plain sets, the B sets, and the upper-case sets,
 * which point at the B sets.
 */
package com.britevan.voicelive.component;

/**
 * The components of each layer of the voice room, in creation order: fl_root1 room (background
 * and voice) and the dialog hub, fl_root2 seats and PK, fl_root3 header and bottom bar, fl_root4
 * gift effects (none in this module), fl_root5 the end-of-live panel. The dialog hub comes before
 * the others so that it has the room data when their handlers of it open dialogs. The anchor's normal sets also hold the setup panel; the "B" sets (an
 * open room re-entered) and the audience's sets do not.
 */
public class VoiceLiveComponentRegistry {
    public static final Class<?>[] voiceLiveRoot = {VoiceLiveComponent.class, VoiceLiveDialogComponent.class, VoiceOpenLiveComponent.class};
    public static final Class<?>[] pkSeatComponents = {VoiceLiveAnchorComponent.class, VoiceLiveMikeComponent.class,
            VoiceLivePKOBOComponent.class, VoiceLivePKRoomComponent.class, VoiceLivePKTeamComponent.class};
    public static final Class<?>[] roomServiceComponents = {VoiceLiveInfoComponent.class, VoiceLiveOperationComponent.class};
    /**
     * Empty, so a layer built from it gets no components.
     */
    public static final Class<?>[] giftAndDialogComponents = {};
    public static final Class<?>[] floatingScreenComponent = {VoiceCloseComponent.class};

    public static final Class<?>[] voiceLiveRootB = {VoiceLiveComponent.class, VoiceLiveDialogComponent.class};
    /**
     * These B fields are the same array objects as the plain ones, not copies, so writing an
     * element through either name changes both.
     */
    public static final Class<?>[] pkSeatComponentsB = pkSeatComponents;
    public static final Class<?>[] roomServiceComponentsB = roomServiceComponents;
    public static final Class<?>[] giftAndDialogComponentsB = giftAndDialogComponents;
    public static final Class<?>[] floatingScreenComponentB = floatingScreenComponent;

    /**
     * The upper-case names alias the B sets, so code reading VOICE_LIVE_ROOT gets the root set
     * without VoiceOpenLiveComponent.
     */
    public static final Class<?>[] VOICE_LIVE_ROOT = voiceLiveRootB;
    public static final Class<?>[] PK_SEAT = pkSeatComponentsB;
    public static final Class<?>[] ROOM_SERVICE = roomServiceComponentsB;
    public static final Class<?>[] GIFT_AND_DIALOG = giftAndDialogComponentsB;
    public static final Class<?>[] FLOATING_SCREEN = floatingScreenComponentB;
}
