/*
 * Shows a cropped, rounded thumbnail for a file URI, with an optional size caption below and an
 * optional remove button over the image's top-right corner. Coil loads the image asynchronously,
 * and its result is kept in local state so that taps reach the caller only after an image has
 * actually loaded.
 */
package ru.dorrodor.office.ui.compose

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.dorrodor.office.R
import ru.dorrodor.office.data.utils.toReadableFileSize

/**
 * Every parameter has a default, so a bare call uses no-op click handlers and shows no size text.
 */
@Composable
fun FilePreview(
  modifier: Modifier = Modifier,
  contentDescription: String = "файл",
  fileSize: Int? = null,
  uri: Uri = Uri.EMPTY,
  showRemoveButton: Boolean = false,
  onClick: () -> Unit = { },
  onRemoveClick: () -> Unit = { }
) {
  // This starts false, so taps are ignored while the placeholder shows. Coil's onSuccess and
  // onError callbacks set it. It is not keyed on uri, so after the uri changes it keeps the
  // previous result until the new load reports.
  var isLoadSuccess by remember { mutableStateOf(false) }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box(
      modifier = Modifier.padding(8.dp),
      contentAlignment = Alignment.TopStart
    ) {
      // The clickable modifier checks isLoadSuccess, so taps on the placeholder or the error
      // drawable never call onClick.
      AsyncImage(
        model = uri,
        contentDescription = contentDescription,
        modifier = Modifier
          .size(100.dp)
          .padding(4.dp)
          .clip(RoundedCornerShape(16.dp))
          .clickable { if (isLoadSuccess) onClick() },
        placeholder = painterResource(R.drawable.baseline_image_24),
        error = painterResource(id = R.drawable.baseline_image_not_supported_24),
        onSuccess = { isLoadSuccess = true },
        onError = { isLoadSuccess = false },
        contentScale = ContentScale.Crop
      )

      // The Box wraps the 100dp image, so TopEnd alignment puts the button on the image's corner.
      if (showRemoveButton) {
        // Zero content padding lets the 24dp icon fill the 24dp circular button.
        Button(
          onClick = { onRemoveClick() },
          modifier = Modifier
            .align(Alignment.TopEnd)
            .size(24.dp),
          shape = CircleShape,
          contentPadding = PaddingValues(0.dp)
        ) {
          Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.Close,
            tint = MaterialTheme.colorScheme.onSecondary,
            contentDescription = ""
          )
        }
      }
    }
    // Nothing is drawn when fileSize is null. A size of zero is still formatted and shown.
    fileSize?.let { Text(text = it.toReadableFileSize()) }
  }
}
