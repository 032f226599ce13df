package io.attractions.livedata
