package io.attractions.renvelor.androidLayer.annotation.defaultAnnotation

/**
 * Component for the icon portion of a marker, with built in hit test support.
 */
open class LabeledAnnotationIcon : BaseLabeledAnnotationIcon()
