package io.attractions.renvelor.model.coordinate
