/*
 * Marker interface with no members, implemented by both timing classes here.
 */
package io.attractions.renvelor.model.opengl.camera.movement.animation

interface TimingParameters
