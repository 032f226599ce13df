package io.attractions.renvelor.model.geometry.vector
